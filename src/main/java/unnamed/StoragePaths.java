/*
 * Keeps the shared Pictures directory as a constant and gets the photo folder from AppUtils. It
 * also offers a second folder under the app's external files, created on demand.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its photos: the MagnifyingGlass folder in the shared Pictures directory, or
 * the same folder in the app's own external files when the shared one can't be made.
 */
public class StoragePaths {

    /**
     * Resolved once, when the class is first loaded.
     */
    public static final File rootDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /**
     * The folder that AppUtils.saveImage writes to, so the gallery cache is keyed on that folder.
     */
    public static String getDirectoryPath(Context context) {
        return AppUtils.getSaveDirectory(context, "");
    }

    /**
     * The MagnifyingGlass folder in the app's external files, made first when create is set.
     */
    public static String getFallbackPath(Context context, boolean create) {
        File dir = new File(context.getExternalFilesDir(null), "MagnifyingGlass");
        if (create) {
            // The path is returned whether or not mkdirs succeeds. It ends with a slash, so a file
            // name can be appended directly.
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
