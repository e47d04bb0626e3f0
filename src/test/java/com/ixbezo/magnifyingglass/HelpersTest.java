/*
 * Checks AppUtils' screen-size rules, first-time flag and bitmap fitting against the 1080 by 1920
 * px screen the Config qualifiers give (360 by 640 dp at density 3), plus two view helpers. Every
 * expected number is traced from those pixel sizes, so changing the qualifiers changes the figures
 * here.
 */
package com.ixbezo.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.ixbezo.magnifyingglass.view.custom.SquareHeightLayout;
import com.otaliastudios.cameraview.Size;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppUtils;
import unnamed.ViewAnimations;

/** AppUtils' screen and bitmap rules on a 1080x1920 screen at density 3, and the view helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HelpersTest {

    @Test
    public void screenRulesFollowTheDisplay() {
        assertEquals(1080, AppUtils.getScreenWidth());
        assertEquals(1920, AppUtils.getScreenHeight());
        // 4.5 dp at density 3 is 13.5 px; the expected value is 13.
        assertEquals(13, AppUtils.dpToPx(4.5f));
        assertEquals(255, AppUtils.getGalleryItemSize());
        // The screen-fit limit lies between 1776.9 and 1777 px.
        assertTrue(AppUtils.fitsOnScreen(1776.9f));
        assertFalse(AppUtils.fitsOnScreen(1777));
        // Preferences start empty in each test, so the flag reads true until set.
        assertTrue(AppUtils.isFirstTime());
        AppUtils.setFirstTime(false);
        assertFalse(AppUtils.isFirstTime());
    }

    @Test
    public void fitToPreviewSizeKeepsScreenRatioPreviewsAndCropsOthers() {
        Bitmap portrait = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // A 1920x1080 preview has the screen's 16:9 ratio, so the same bitmap object comes back.
        assertSame(portrait, AppUtils.fitToPreviewSize(portrait, new Size(1920, 1080)));

        // With a 4:3 preview a portrait picture still comes back at the full 1080x1920.
        Bitmap fitted = AppUtils.fitToPreviewSize(portrait, new Size(1440, 1080));
        assertEquals(1080, fitted.getWidth());
        assertEquals(1920, fitted.getHeight());

        // The crop of a landscape picture would start left of it: the scaled bitmap comes back.
        Bitmap landscape = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        Bitmap scaled = AppUtils.fitToPreviewSize(landscape, new Size(1440, 1080));
        // 810x1080 is 3:4, the 1440x1080 preview turned upright (1080 / 1440 = 0.75).
        assertEquals(810, scaled.getWidth());
        assertEquals(1080, scaled.getHeight());
        // A bitmap already at the screen's ratio comes back as the same object.
        assertSame(portrait, AppUtils.cropToScreenRatio(portrait));
    }

    @Test
    public void cropToScreenRatioCutsTheMiddleOfEitherSide() {
        // 1920x1200 is taller than 16:9, so its height is cut to 1920 x 9 / 16 = 1080; the tall
        // case cuts its width to 1080 the same way.
        Bitmap wide = AppUtils.cropToScreenRatio(Bitmap.createBitmap(1920, 1200, Bitmap.Config.ARGB_8888));
        assertEquals(1920, wide.getWidth());
        assertEquals(1080, wide.getHeight());
        Bitmap tall = AppUtils.cropToScreenRatio(Bitmap.createBitmap(1200, 1920, Bitmap.Config.ARGB_8888));
        assertEquals(1080, tall.getWidth());
        assertEquals(1920, tall.getHeight());
    }

    @Test
    public void squareHeightLayoutTakesItsWidthFromItsHeight() {
        SquareHeightLayout layout = new SquareHeightLayout(RuntimeEnvironment.getApplication());
        // Exactly 500 wide by 100 high: the width follows the height, giving 100x100.
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(100, layout.getMeasuredWidth());
        assertEquals(100, layout.getMeasuredHeight());
    }

    @Test
    public void fadesShowAndHideAfterTheirAnimation() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewAnimations.fadeOut(view);
        // 400 ms of virtual time is enough for the fade to end, leaving the view GONE at alpha 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0f, view.getAlpha(), 0.001f);

        ViewAnimations.fadeIn(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1f, view.getAlpha(), 0.001f);
    }
}
