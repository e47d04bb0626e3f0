package unnamed;

import android.widget.ImageView;

/**
 * Loads a thumbnail later, sized to the view.
 */
public class ImageLoadRunnable implements Runnable {

    final ThumbnailSource loader;
    final ImageView view;
    final String path;

    public ImageLoadRunnable(ThumbnailSource loader, ImageView view, String path) {
        this.loader = loader;
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        // Size is read when run, so it is 0 before layout.
        new ThumbnailLoader(loader, view, view.getWidth(), view.getHeight(), null).load(path);
    }

}
