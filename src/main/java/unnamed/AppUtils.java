/*
 * Static helpers for a camera screen and its photo gallery: camera settings and app flags
 * persisted in Hawk under fixed string keys, screen-size math that crops or stretches captured
 * bitmaps, JPEG saving into an app folder, and a gallery list built from a MediaStore query.
 * saveImage writes the file through writeBitmapToFile but does not register it with MediaStore;
 * scanMediaFile does that separately. loadGalleryItems caches both the list and a directory
 * timestamp in Hawk and reuses the list while that timestamp is unchanged. Hawk must be
 * initialised before any preference method here is called.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Size;
import com.otaliastudios.cameraview.WhiteBalance;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    public static void setFirstTime(boolean val){
        Hawk.put("keyfirsttime", val);
    }

    /**
     * Defaults to true until setFirstTime stores a value.
     */
    public static boolean isFirstTime() {
        return Hawk.get("keyfirsttime", true);
    }

    /**
     * Read from the system Resources, so no Context is needed.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The product is truncated toward zero, e.g. 1.5dp at density 2.75 gives 4.125, returned as 4.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Crops the bitmap to a centred region meant to share the screen's aspect ratio. Example on a
     * 1080x1920 screen with a 3000x4000 bitmap: the check gives 1920*3000/1080 = 5333, not 4000,
     * so the portrait branch computes cropWidth = 1080*4000/1920 = 2250 and takes x = 375, a
     * 2250x4000 (9:16) result.
     */
    public static Bitmap cropToScreenRatio(Bitmap bitmap) {

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Integer arithmetic, so only an exact match skips the crop; a 1080x1920 bitmap on a
        // 1080x1920 screen comes back unchanged.
        if (getScreenHeight() * bitmapWidth / getScreenWidth() == bitmapHeight) {
            return bitmap;
        }

        try {
            // Wide or square bitmaps keep their full width and get a computed height, offset
            // vertically by half the difference; tall ones keep full height and lose width equally
            // on both sides.
            if (bitmapWidth >= bitmapHeight) {
                int cropHeight = getScreenWidth() * bitmapWidth / getScreenHeight();
                bitmap =  Bitmap.createBitmap(bitmap, 0,
                        (bitmapHeight - cropHeight) / 2,
                        bitmapWidth, cropHeight);
            } else {
                int cropWidth = getScreenWidth() * bitmapHeight / getScreenHeight();
                bitmap =   Bitmap.createBitmap(bitmap,
                        (bitmapWidth - cropWidth) / 2, 0,
                        cropWidth, bitmapHeight);
            }
        } catch (Exception e) {
            // If createBitmap rejects the computed region, the error is only logged and the
            // uncropped bitmap is returned.
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Stretches the bitmap horizontally to the preview's proportions at unchanged height, then
     * crops the centre back to the original width and height.
     */
    public static Bitmap fitToPreviewSize(Bitmap bitmap, Size previewSize) {

        // Example: preview 1920x1080 on a 1080x1920 screen gives 1920*1080/1920 = 1080, equal to
        // the preview height, so no work is done.
        if (previewSize.getWidth() * getScreenWidth() / getScreenHeight() == previewSize.getHeight())
            return bitmap;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Example: preview 1440x1080 with a 1080x1920 bitmap gives 1080*1920/1440 = 1440, so the
        // bitmap is stretched to 1440x1920.
        int scaledWidth = previewSize.getHeight() * height / previewSize.getWidth();

        // falls back to the scaled bitmap when only the crop fails
        Bitmap temp = bitmap;
        try {
            temp = Bitmap.createScaledBitmap(bitmap, scaledWidth, bitmap.getHeight(), true);
            // Continuing the example, x = 720 - 540 = 180 takes the middle 1080 columns of the
            // stretched image.
            return Bitmap.createBitmap(temp,
                    (scaledWidth / 2) - (width / 2), 0,
                    width, height);

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return temp;
        }
    }

    /**
     * Names the file by the current epoch milliseconds; returns the written path, or null when
     * writing fails.
     */
    public static String saveImage(Bitmap bitmap, Context context) {

        long timestamp = System.currentTimeMillis();
        String saveDir = getSaveDirectory(context, "");
        String shotPath = saveDir + "/" + timestamp + ".jpg";

        return writeBitmapToFile(bitmap, shotPath);
    }

    public static void scanMediaFile(Context context, String shotPath) {
        // Scanning runs asynchronously with no callback, so this returns before the file is
        // indexed.
        MediaScannerConnection.scanFile(context, new String[]{shotPath}, null, null);
    }

    /**
     * The camera settings below store the camera library's enum values directly; each getter
     * returns the stated default (BACK, 0, OFF, AUTO) when nothing has been saved.
     */
    public static void setFacing(Facing facing) {
        Hawk.put("key_facing", facing);
    }

    public static Facing getFacing() {
        return Hawk.get("key_facing", Facing.BACK);
    }

    public static void setZoom(float value) {
        Hawk.put("key_zoom", value);
    }

    public static float getZoom() {
        return Hawk.get("key_zoom", 0.0f);
    }

    public static void setFlash(Flash flash) {
        Hawk.put("key_flash", flash);
    }

    public static Flash getFlash() {
        return Hawk.get("key_flash", Flash.OFF);
    }

    public static void setBrightness(float value) {
        Hawk.put("key_brightness", value);
    }

    public static float getBrightness() {
        return Hawk.get("key_brightness", 0.0f);
    }

    public static void setWhiteBalance(WhiteBalance whiteBalance) {
        Hawk.put("key_balance", whiteBalance);
    }

    public static WhiteBalance getWhiteBalance() {
        return Hawk.get("key_balance", WhiteBalance.AUTO);
    }

    public static void setBalancePosition(int position) {
        Hawk.put("key_balance_position", position);
    }

    public static int getBalancePosition() {
        return Hawk.get("key_balance_position", 0);
    }

    public static int getGalleryItemSize() {
        // Four columns across the screen minus 20dp; e.g. 1080px wide at density 3 gives (1080 -
        // 60) / 4 = 255px.
        return (getScreenWidth() - AppUtils.dpToPx(20)) / 4;
    }

    public static void setLastModified(long lastModified) {
        Hawk.put("pref_last_modified", lastModified);
    }

    /**
     * Compared in loadGalleryItems against the directory's lastModified to decide whether the
     * cached list is still current.
     */
    public static long getLastModified() {
        return Hawk.get("pref_last_modified", -1111L);
    }

    public static void saveGalleryItems(ArrayList<GalleryItem> items) {
        Hawk.put("pref_item_galleries", items);
    }

    public static ArrayList<GalleryItem> getGalleryItems() {
        // Returns null when no list has been saved, which loadGalleryItems treats as having no
        // cache.
        return Hawk.get("pref_item_galleries", null);
    }

    /**
     * Returns the cached list when the directory timestamp matches the stored one; otherwise
     * queries MediaStore for JPEG entries under the save directory, newest first, and stores both
     * the new list and the timestamp.
     */
    public static ArrayList<GalleryItem> loadGalleryItems(Context context) {
        File dir = new File(StoragePaths.getDirectoryPath(context));
        // reuse the cached list while the directory is unchanged
        if(getGalleryItems() != null && dir.lastModified() == getLastModified()) {
            return getGalleryItems();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[] { "*" };
        // The LIKE pattern wraps the save directory in wildcards, so any indexed path containing
        // that string matches, including files in subfolders.
        Cursor cursor = context.getContentResolver().query(uri, projection,
                MediaStore.Files.FileColumns.DATA + " like ? ",
                new String[] {"%" + getSaveDirectory(context, "") + "%"},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        ArrayList<GalleryItem> galleries = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // MediaStore also returns non-image files under the folder, so only paths ending
                // in .jpg are kept.
                if(isJpgFile(path)) {
                    galleries.add(new GalleryItem(path));
                }
            }
            cursor.close();
        } else {
            Log.e(TAG, "loadGalleryItems: CURSOR NULL");
        }

        // The timestamp is recorded after the query, so the next call reuses this list until the
        // directory changes again.
        setLastModified(dir.lastModified());
        saveGalleryItems(galleries);

        return galleries;
    }

    /**
     * Builds the path under the root storage directory; with an empty folderName the result ends
     * in a slash.
     */
    static String getSaveDirectory(Context context, String folderName) {
        String filePath = StoragePaths.rootDirectory.getAbsolutePath() + "/MagnifyingGlass/" + folderName;
        File fileDir = new File(filePath);
        // mkdirs runs only when the directory is missing; if it cannot be created either, the
        // fallback path from StoragePaths is used instead.
        if (!(fileDir.exists() ||  fileDir.mkdirs())) {
            filePath = StoragePaths.getFallbackPath(context, true);
        }
        return filePath;
    }

    /**
     * Compares the text after the last dot with "jpg" case-sensitively: "a/b.jpg" is true, "b.JPG"
     * and "b.jpeg" are false, and null is false.
     */
    public static boolean isJpgFile (String path) {

        String ext = null;
        if(path != null) {
            String[] splitPath = path.split("\\.");
            ext = splitPath[splitPath.length - 1];
        }
        return "jpg".equals(ext);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and returns shotPath, or null if the file cannot be
     * opened or written.
     */
    private static String writeBitmapToFile(Bitmap bitmap, String shotPath) {
        Log.i(TAG, "saving Bitmap : " + shotPath);

        // try-with-resources closes the buffered stream and then the file stream, even when
        // compress throws.
        try (FileOutputStream outputStream = new FileOutputStream(shotPath);
             BufferedOutputStream bos = new BufferedOutputStream(outputStream)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            Log.e(TAG, "Err when saving bitmap...");
            e.printStackTrace();
            return null;
        }

        Log.i(TAG, "Bitmap " + shotPath + " saved!");
        return shotPath;

    }

    public static boolean fitsOnScreen(float y) {
        // True when a 48dp-tall element placed at y still ends within the screen; at density 3 on
        // a 1920px screen, y = 1700 gives 1844 and fits.
        return (int) y + dpToPx(48) <= AppUtils.getScreenHeight();
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension resource; getIdentifier returns 0 when it does not
        // exist, so 0 is returned.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Finds the MediaStore row whose DATA equals imagePath exactly and deletes it through the
     * content provider.
     */
    public static int deleteMediaByPath(Context context, String imagePath) {
        String[] projection = { MediaStore.Images.Media._ID };

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[] { imagePath };
        Uri queryUri = MediaStore.Files.getContentUri("external");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(
                queryUri,
                projection,
                selection,
                selectionArgs,
                null);
        assert c != null;
        // Stays -1 when no row matches; otherwise it holds the provider's count of deleted rows.
        int del = -1;
        // Only the first matching row is deleted, even if several rows share the path.
        if (c.moveToFirst()) {
            // Delete the matching entry through the content provider
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
            del = contentResolver.delete(deleteUri, null, null);
        }
        c.close();

        return del;
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Expects a string whose first space-separated token is a byte count; a non-numeric token
     * throws NumberFormatException.
     */
    public static String formatFileSize(String value) {

        // separate the size from the formatted size
        long size = Long.parseLong(value.split(" ")[0]);

        if(size <= 0) return "0";

        final String[] units = new String[]{"b", "kb", "mb", "gb", "tb"};
        // The unit index is floor(log base 1024 of size); e.g. 1536 gives 1.06, so group 1,
        // 1536/1024 = 1.5, and "1.5 kb".
        int group = (int) (Math.log10(size)/Math.log10(1024));

        return new DecimalFormat("#,##0.#")
                .format(size/Math.pow(1024, group)) + " " + units[group];
    }

    public static String firstWord(String value) {
        // Splits on single spaces only, so leading spaces yield an empty first word.
        return value.split(" ")[0];
    }

    public static String formatDimensions(String width, String height) {
        return String.format("%s x %s", width, height);
    }

    public static String formatDate(String value) {
        // Parses in the default locale the way metadata-extractor describes dates, with a 24-hour
        // clock and a colon in the zone ("Wed Dec 16 02:07:59 +00:00 2026"). If the input does not
        // match, it is returned as it stands.
        SimpleDateFormat sdfInput = new SimpleDateFormat(
                "EEE MMM dd HH:mm:ss XXX yyyy");
        Date inputDate = null;
        try {
            inputDate = sdfInput.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            return value;
        }

        // Output is the full English month name, a two-digit day, a comma and the year with no
        // spaces, formatted in the default time zone, so the day can differ from the one written
        // in the input's zone.
        SimpleDateFormat sdfOutput = new SimpleDateFormat("MMMMdd,yyyy", Locale.US);

        return sdfOutput.format(inputDate);
    }

    /**
     * Rating defaults to 0 and the rated flag to false until set.
     */
    public static void setRating(int rating) {
        Hawk.put("pref_rating", rating);
    }

    public static int getRating() {
        return Hawk.get("pref_rating", 0);
    }

    public static void setRated(boolean rated) {
        Hawk.put("pref_rated", rated);
    }

    public static boolean isRated()    {
        return Hawk.get("pref_rated", false);
    }
}
