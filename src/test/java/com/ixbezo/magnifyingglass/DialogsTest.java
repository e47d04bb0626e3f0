/*
 * Shows each dialog on a GalleryActivity under Robolectric and drives it through clicks. The tests
 * check toasts, started intents, visible text, and the rating state AppUtils keeps.
 */
package com.ixbezo.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.magnifyingglass.activity.GalleryActivity;
import com.ixbezo.magnifyingglass.view.dialog.AboutDialog;
import com.ixbezo.magnifyingglass.view.dialog.FeedbackDialog;
import com.ixbezo.magnifyingglass.view.dialog.PhotoInfoDialog;
import com.ixbezo.magnifyingglass.view.dialog.RateDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/** The dialogs, each shown on a screen of the app with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;

    @Before
    public void setUp() {
        // setup runs the activity through create, start and resume, so the dialogs have a live
        // window to attach to.
        activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    /** Clicks as a user would: ButterKnife ignores a second click until the main looper runs. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Each call removes one intent, so a test sees intents in the order they were started, and
        // gets null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionOpensStoreAndCloses() {
        AboutDialog dialog = new AboutDialog(activity, R.style.AppTheme_NoTitle);
        dialog.show();
        TextView version = dialog.findViewById(R.id.tv_version);
        // Only the prefix is compared, since more text follows the newline.
        assertTrue(version.getText().toString().startsWith("Version 1.0\n"));

        click(dialog.findViewById(R.id.btn_check_update));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixbezo.magnifyingglass", store.getDataString());

        click(dialog.findViewById(R.id.tv_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateAsksForStarsThenSendsLowToFeedbackAndHighToStore() {
        boolean[] finished = new boolean[1];
        RateDialog dialog = new RateDialog(activity, R.style.AppTheme_NoTitle);
        dialog.setListener(() -> finished[0] = true);
        dialog.show();
        ViewGroup stars = dialog.findViewById(R.id.rating_bar);
        View rate = dialog.findViewById(R.id.btn_rate);

        // With no stars chosen, rate is refused with a toast.
        click(rate);
        assertEquals("Please rating!", ShadowToast.getTextOfLatestToast());

        // The bar's child views are its stars, so child 1 is the second star and gives a rating of
        // 2.
        click(stars.getChildAt(1));
        click(rate);
        // A low rating opens FeedbackDialog and stores the rating without marking the app rated.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        assertEquals(2, AppUtils.getRating());
        assertFalse(AppUtils.isRated());

        // Child 4 is the fifth star. This high rating marks the app rated, opens the store page,
        // calls the listener and dismisses the dialog.
        click(stars.getChildAt(4));
        click(rate);
        assertTrue(AppUtils.isRated());
        assertEquals("market://details?id=com.ixbezo.magnifyingglass", nextStarted().getDataString());
        assertTrue(finished[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateCloseFinishes() {
        boolean[] finished = new boolean[1];
        RateDialog dialog = new RateDialog(activity, R.style.AppTheme_NoTitle);
        dialog.setListener(() -> finished[0] = true);
        dialog.show();
        // Closing without rating still calls the listener, so back from MainActivity finishes. It
        // leaves isRated false, though, so the dialog shows again on the next back.
        click(dialog.findViewById(R.id.tv_close));
        assertFalse(dialog.isShowing());
        assertTrue(finished[0]);
        assertFalse(AppUtils.isRated());
    }

    @Test
    public void feedbackRefusesEmptyTextAndMailsRatingAndText() {
        // The rating is set first, so the mailed text can be checked for it.
        AppUtils.setRating(2);
        FeedbackDialog dialog = new FeedbackDialog(activity, R.style.AppTheme_NoTitle);
        dialog.show();
        View submit = dialog.findViewById(R.id.btn_submit);

        // Submitting with the text box empty shows a toast and starts no intent.
        click(submit);
        assertEquals(activity.getString(R.string.msg_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        ((EditText) dialog.findViewById(R.id.et_feed_back)).setText("Too dark at night");
        click(submit);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The body is only checked for containing the rating and the text, not for its exact
        // layout.
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("2") && text.contains("Too dark at night"));
        // Sending feedback also counts as rated, so afterwards back leaves MainActivity at once.
        assertTrue(AppUtils.isRated());
        assertEquals(activity.getString(R.string.msg_feedback_thanks), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoInfoShowsTheFileMetadata() throws Exception {
        File photo = folder.newFile("1700000000000.jpg");
        // ImageIO writes a real 40×30 JPEG, so the dialog reads its format and pixel size from an
        // actual file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        PhotoInfoDialog dialog = new PhotoInfoDialog(activity, photo.getPath(), R.style.AppTheme_NoTitle);
        dialog.show();

        assertEquals("1700000000000.jpg", text(dialog, R.id.tv_photo_info_title));
        assertEquals(photo.getPath(), text(dialog, R.id.tv_path));
        assertEquals("image/jpeg", text(dialog, R.id.tv_format));
        assertEquals("40 x 30 px", text(dialog, R.id.tv_image_size));
        // The expected value passes the byte count followed by " bytes" through
        // AppUtils.formatFileSize, so the test matches whatever that helper returns.
        assertEquals(AppUtils.formatFileSize(photo.length() + " bytes"), text(dialog, R.id.tv_size));
        // The pattern gives the full month name, the two-digit day with no space before it, a
        // comma, then the year, in Locale.US whatever the device language.
        assertEquals(new SimpleDateFormat("MMMMdd,yyyy", Locale.US).format(new Date(photo.lastModified())),
                text(dialog, R.id.tv_date));
    }

    private static String text(PhotoInfoDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
