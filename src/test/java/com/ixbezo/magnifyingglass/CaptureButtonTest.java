/*
 * Checks CaptureButton's touch handling under Robolectric. The button gets a GalleryActivity as
 * its context, is laid out as a 100×100 square at the origin, and counts releases through its
 * callback. Each test sends raw touch events and asserts the count.
 */
package com.ixbezo.magnifyingglass;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixbezo.magnifyingglass.activity.GalleryActivity;
import com.ixbezo.magnifyingglass.view.custom.CaptureButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A hold on the capture button reports onRelease only when it ends inside the button. */
@RunWith(RobolectricTestRunner.class)
public class CaptureButtonTest {
    private CaptureButton button;
    private int releases;

    @Before
    public void setUp() {
        // Any running activity serves as the context; the button is never added to that activity's
        // layout.
        button = new CaptureButton(Robolectric.buildActivity(GalleryActivity.class).setup().get());
        // Exact measure and layout give the button fixed bounds, so the point 50,50 lies inside
        // them and 300,300 outside.
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 100, 100);
        button.setCallback(() -> releases++);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and a meta state of 0 means no modifier
        // keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The events come from a pool, so each one is recycled after dispatch.
        event.recycle();
    }

    @Test
    public void releaseInsideReportsOnce() {
        touch(button, MotionEvent.ACTION_DOWN, 50, 50);
        touch(button, MotionEvent.ACTION_UP, 50, 50);
        assertEquals(1, releases);
    }

    @Test
    public void movingOutCancelsTheHold() {
        touch(button, MotionEvent.ACTION_DOWN, 50, 50);
        // The move lands outside the 100-pixel bounds, so the release that follows must not count.
        touch(button, MotionEvent.ACTION_MOVE, 300, 300);
        touch(button, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(0, releases);
    }
}
