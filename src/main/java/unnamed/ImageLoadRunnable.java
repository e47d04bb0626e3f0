/*
 * Defers a thumbnail load for an ImageView, reading the view's width and height when run rather
 * than when constructed, so running it after layout passes the measured size.
 */
package unnamed;

import android.widget.ImageView;

public class ImageLoadRunnable implements Runnable {

    final ThumbnailSource source;
    final ImageView view;
    final String path;

    public ImageLoadRunnable(ThumbnailSource source, ImageView view, String path) {
        this.source = source;
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        new ThumbnailLoader(source, view, view.getWidth(), view.getHeight(), null).load(path);
    }

}
