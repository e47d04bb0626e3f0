package com.github.florent37.viewanimator;

/**
 * Stand-in for the ViewAnimator library's listeners: called when an animation starts and stops.
 */
public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
