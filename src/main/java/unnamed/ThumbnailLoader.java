/*
 * Fixes a decoder, a target view and a size at construction. Each load call then decodes one path
 * on the calling thread and sets the result on the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows an image file in a view, decoded by a ThumbnailSource at the given size. When the file
 * can't be decoded, the view shows the error drawable, or keeps what it had when that is null.
 */
public class ThumbnailLoader {

    private final ThumbnailSource source;
    private final ImageView view;
    private final int width;
    private final int height;
    private final Drawable errorDrawable;

    public ThumbnailLoader(ThumbnailSource source, ImageView view, int width, int height,
                           Drawable errorDrawable) {
        this.source = source;
        this.view = view;
        this.width = width;
        this.height = height;
        this.errorDrawable = errorDrawable;
    }

    public void load(String path) {
        // Width and height are passed through unchanged, so a 0 in either one loads the full-size
        // image.
        Bitmap bitmap = source.decode(path, width, height);
        // BitmapFactory yields null for a missing or undecodable file, which leads to the fallback
        // below.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorDrawable != null) {
            view.setImageDrawable(errorDrawable);
        }
    }
}
