/*
 * Runs the gallery and photo screens under Robolectric against a storage folder that setUp empties
 * and refills before every test with three JPEGs and one PNG at set ages. The photo helper writes
 * each image and backdates it, so the order the gallery shows comes from file times and not from
 * the order of writing. Tests read the list through the RecyclerView or through AppUtils, open the
 * photo screen with an intent carrying the file path, and follow clicks into dialogs, toasts and
 * the intents the screens start. The folder's own time is part of the setup because the cached
 * list is reloaded only when that time moves.
 */
package com.ixbezo.magnifyingglass;

import static com.ixbezo.magnifyingglass.DialogsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.magnifyingglass.activity.GalleryActivity;
import com.ixbezo.magnifyingglass.activity.PhotoActivity;
import com.ixbezo.magnifyingglass.view.dialog.DeleteConfirmDialog;
import com.ixbezo.magnifyingglass.view.dialog.PhotoInfoDialog;

import host.MediaStoreProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.GalleryItem;
import unnamed.StoragePaths;

/** The gallery and photo screens over the media store, with photos saved at known times. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Read once when the class loads, so every backdated file and the folder time are measured
     * from the same instant.
     */
    private static final long NOW = System.currentTimeMillis();
    private File folder;
    private File oldest;
    private File middle;
    private File newest;

    @Before
    public void setUp() throws Exception {
        MediaStoreProvider.register();
        folder = new File(StoragePaths.getDirectoryPath(RuntimeEnvironment.getApplication()));
        // Empties the folder so files left by an earlier test don't change the counts.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        // Written out of time order (oldest 300 s ago, newest 100 s, middle 200 s), so a
        // newest-first list must come from the times.
        oldest = photo("1.jpg", 300, 40, 30);
        newest = photo("3.jpg", 100, 40, 30);
        middle = photo("2.jpg", 200, 40, 30);
        // The PNG is newer than all three JPEGs, yet the gallery counts 3, so it is left out of
        // the list.
        photo("4.png", 50, 40, 30);
        // The folder was last changed a minute ago, so a change now gives it a new time.
        folder.setLastModified(NOW - 60_000);
    }

    /**
     * Writes a black width-by-height image, PNG or JPEG by the name's ending, and sets its time
     * secondsAgo before NOW; the long literal keeps the product in long arithmetic.
     */
    private File photo(String name, int secondsAgo, int width, int height) throws Exception {
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB),
                name.endsWith(".png") ? "png" : "jpg", file);
        file.setLastModified(NOW - secondsAgo * 1000L);
        return file;
    }

    /**
     * Reduces items to their paths so a whole order can be checked with one assertEquals.
     */
    private static List<String> paths(List<GalleryItem> items) {
        List<String> paths = new ArrayList<>();
        for (GalleryItem item : items) {
            paths.add(item.getPath());
        }
        return paths;
    }

    private static RecyclerView list(Activity gallery) {
        return gallery.findViewById(R.id.rv_gallery);
    }

    @Test
    public void galleryListsJpegsNewestFirstAndATapOpensThePhoto() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(3, list(gallery).getAdapter().getItemCount());
        assertEquals(List.of(newest.getPath(), middle.getPath(), oldest.getPath()),
                paths(AppUtils.getGalleryItems()));

        // The first cell holds the newest photo, so its path is the one expected in the intent.
        list(gallery).getChildAt(0).findViewById(R.id.riv_gallery).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.getPath(), open.getStringExtra(PhotoActivity.EXTRA_PATH));
    }

    @Test
    public void galleryCacheHoldsUntilTheFolderChanges() throws Exception {
        Activity context = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // 5.jpg is the newest at 10 s; writing it moves the folder's time, so the next line puts
        // back the time the first load saw.
        photo("5.jpg", 10, 40, 30);
        folder.setLastModified(NOW - 60_000);
        // Folder time unchanged, so the cached 3 items come back without 5.jpg.
        assertEquals(3, AppUtils.loadGalleryItems(context).size());

        // Moving the folder time forces a reload: 4 JPEGs, 5.jpg first as the newest.
        folder.setLastModified(NOW);
        List<String> paths = paths(AppUtils.loadGalleryItems(context));
        assertEquals(4, paths.size());
        assertEquals(new File(folder, "5.jpg").getPath(), paths.get(0));
    }

    /**
     * Starts the photo screen as the gallery does, with the path extra, then idles the main looper
     * so work the screen posted has run before the test reads its views.
     */
    private PhotoActivity openPhoto(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra(PhotoActivity.EXTRA_PATH, file.getPath());
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }

    @Test
    public void photoScreenShowsThePhotoAtViewSizeAndItsInfo() throws Exception {
        // Far larger than the view, so the bitmap shown must be scaled down yet stay at least the
        // view's size on each side.
        File big = photo("6.jpg", 5, 1600, 1200);
        PhotoActivity photo = openPhoto(big);
        ImageView view = photo.findViewById(R.id.iv_photo);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() < 1600 && shown.getWidth() >= view.getWidth());
        assertTrue(shown.getHeight() < 1200 && shown.getHeight() >= view.getHeight());

        click(photo.findViewById(R.id.btn_info));
        PhotoInfoDialog info = (PhotoInfoDialog) ShadowDialog.getLatestDialog();
        // The info dialog's title is the bare file name, not the full path.
        assertEquals("6.jpg", ((TextView) info.findViewById(R.id.tv_photo_info_title)).getText().toString());
    }

    @Test
    public void deleteAsksThenRemovesThePhotoAndReturnsToTheGallery() {
        // A gallery is set up first and holds the three JPEGs before the delete.
        Robolectric.buildActivity(GalleryActivity.class).setup();
        PhotoActivity photo = openPhoto(newest);

        click(photo.findViewById(R.id.btn_delete));
        DeleteConfirmDialog dialog = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
        // First round: No closes the dialog and the file stays.
        click(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        assertTrue(newest.exists());

        click(photo.findViewById(R.id.btn_delete));
        // Second round: Yes deletes the file and starts the gallery; CLEAR_TOP is checked by mask
        // since other flags may be set too.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertFalse(newest.exists());
        assertEquals("File deleted!", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(photo).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, back).setup().get();
        // A new gallery lists 2 rather than a cached 3: the delete changed the folder's time,
        // which setUp had set a minute back.
        assertEquals(2, list(gallery).getAdapter().getItemCount());

        // Third round on the same screen: the file is already gone, so Yes reports that nothing
        // was deleted.
        click(photo.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertEquals("File not deleted!", ShadowToast.getTextOfLatestToast());
    }
}
