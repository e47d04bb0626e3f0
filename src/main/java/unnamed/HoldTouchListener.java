/*
 * Turns raw touch events on a view into press-and-hold callbacks: start on down, end on up, and
 * cancel when the finger slides outside the view or the gesture is cancelled. The pressed flag
 * links the events, so a hold cancelled by sliding out produces no end callback on release.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public abstract class HoldTouchListener implements View.OnTouchListener {

    private boolean pressed;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // getAction is not masked, so secondary-pointer events fall through to the default and
        // return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                onHoldStart();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Clearing pressed ensures a slide-out cancels only once per press.
                if (pressed && !isTouchInside(view, event)) {
                    onHoldCancel();
                    pressed = false;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (pressed) {
                    onHoldEnd();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Called whether or not a slide-out already cancelled this press, and pressed is
                // left unchanged.
                onHoldCancel();
                return true;
            }
        }
        return false;
    }

    abstract public void onHoldStart();
    abstract public void onHoldEnd();
    abstract public void onHoldCancel();


    /**
     * getX/getY are relative to the view, so shifting them by left/top and testing against the
     * view's own bounds checks 0 <= x < width and 0 <= y < height. Example: left 100 and width 300
     * give right 400, so x = 299 is inside and x = 300 is not.
     */
    private boolean isTouchInside(final View view, final MotionEvent event) {
        int[] location = new int[]{view.getLeft(), view.getTop()};

        final Rect rect = new Rect(
                location[0],
                location[1],
                view.getRight(),
                view.getBottom());

        return rect.contains(location[0] + (int) event.getX(), location[1] + (int) event.getY());
    }
}
