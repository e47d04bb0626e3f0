/*
 * A capture button that reacts to press-and-hold touches. A HoldTouchListener set on the whole
 * view shrinks the inner layout while it is held and springs it back when the hold ends or is
 * cancelled. Only a completed hold reaches the registered Callback, after the release animation
 * has started. The press and release animators are kept in fields so that each can cancel the
 * other before it starts.
 */
package com.ixbezo.magnifyingglass.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.ixbezo.magnifyingglass.R;

import unnamed.HoldTouchListener;

public class CaptureButton extends RelativeLayout {
    private static final String TAG = "CaptureButton";
    @BindView(R.id.layout_button)
    RelativeLayout layoutButton;
    private Callback callback;
    private ViewAnimator pressAnimator, releaseAnimator;

    /**
     * Cancel restores the size but, unlike end, sends no callback, so an aborted touch never
     * counts as a release.
     */
    private HoldTouchListener holdTouchListener = new HoldTouchListener() {

        @Override
        public void onHoldStart() {
            animatePress();
        }

        @Override
        public void onHoldEnd() {
            animateRelease();
            notifyCallback();
        }

        @Override
        public void onHoldCancel() {
            animateRelease();
        }
    };

    public CaptureButton(Context context) {
        super(context);
        initView();
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The button layout must be inflated into this view before binding, because ButterKnife looks
     * up layout_button among the children that inflate has just added.
     */
    void initView() {
        inflate(getContext(), R.layout.layout_button_capture, this);
        ButterKnife.bind(this);
        setOnTouchListener(holdTouchListener);
    }

    /**
     * With no callback set, a completed hold only animates and is otherwise ignored.
     */
    private void notifyCallback() {
        if (this.callback != null) {
            this.callback.onRelease();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A running press animation is stopped first so the two animators do not fight over the scale;
     * the layout then grows from 0.9 back to full size in 200 ms.
     */
    private void animateRelease() {
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        releaseAnimator = ViewAnimator.animate(layoutButton)
                .scale(0.9f, 1f)
                .interpolator(new DecelerateInterpolator())
                .duration(200)
                .start();
    }

    /**
     * Scales from this view's current scale down to 0.9, up to 0.95 and back to 0.9 over 400 ms,
     * giving a small bounce while the button is held.
     */
    private void animatePress() {
        if (releaseAnimator != null) {
            releaseAnimator.cancel();
        }
        pressAnimator = ViewAnimator.animate(layoutButton)
                .scale(getScaleX(), 0.9f, 0.95f, 0.9f)
                .interpolator(new DecelerateInterpolator())
                .duration(400)
                .start();
    }

    public interface Callback {
        void onRelease();
    }
}
