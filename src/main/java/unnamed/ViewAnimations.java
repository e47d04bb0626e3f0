/*
 * Small view animations built on ViewAnimator: a fade in or out lasting 300ms that also toggles
 * visibility, and a brief scale pulse.
 */
package unnamed;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public class ViewAnimations {

    public static void fadeIn(final View view) {
        ViewAnimator
                .animate(view)
                .alpha(view.getAlpha(), 1)
                .duration(300)
                .onStart(new AnimationListener.Start() {
                    @Override public void onStart() {
                        // The view becomes visible at the start so the fade can be seen.
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    public static void fadeOut(final View view) {
        ViewAnimator
                .animate(view)
                .alpha(view.getAlpha(), 0)
                .duration(300)
                .onStop(new AnimationListener.Stop() {
                    @Override public void onStop() {
                        // GONE is applied only after the fade finishes, so the view stops taking
                        // layout space and touches then; alpha stays at 0.
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    public static void animatePulse(View view) {
        ViewAnimator
                .animate(view)
                .scale(1,0.85f, 1)
                .duration(200)
                .start();
    }
}
