/*
 * Reads only the image bounds first, picks inSampleSize from them, then decodes again with that
 * sample size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file at about a requested size: the largest power-of-two reduction that keeps
 * both sides at least that size. A width or height of 0 means no reduction.
 */
public class ThumbnailSource {

    public Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Example: a 4000×3000 image for 900×600 halves to 2000×1500, then to 1000×750, and
            // stops because 4000 / 8 = 500 is under 900, leaving a sample size of 4.
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
