/*
 * A rating dialog: the user picks stars and presses rate, and the whole-star count decides the
 * next step. Zero asks for a rating, one to three open a full-window FeedbackDialog, and four or
 * more open the store listing and mark the app as rated. A RateListener, if set, hears onFinished
 * when the user closes this dialog, rates high, or leaves the feedback dialog. The feedback
 * listener field ties the two dialogs together.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixbezo.magnifyingglass.R;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import unnamed.AppUtils;
import unnamed.ViewAnimations;

public class RateDialog extends AppCompatDialog {
    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;
    @BindView(R.id.iv_rate)
    AppCompatImageView ivRate;
    @BindView(R.id.rating_bar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.btn_rate)
    AppCompatButton btnRate;
    private Context context;
    private FeedbackDialog feedbackDialog;
    private int rating;
    private RateListener listener;
    /**
     * After a submit, FeedbackDialog calls onSubmitted and then onClosed, so this dialog is
     * dismissed twice and onFinished fires once, from onClosed. Closing the feedback dialog
     * without submitting takes only the onClosed path.
     */
    private FeedbackDialog.FeedbackListener feedbackListener = new FeedbackDialog.FeedbackListener() {
        @Override
        public void onSubmitted() {
            dismiss();
        }

        @Override
        public void onClosed() {
            dismiss();
            if (listener != null) {
                listener.onFinished();
            }
        }
    };

    public RateDialog(Context context, int themeId) {
        super(context, themeId);
        setContentView(R.layout.layout_dialog_rate);
        this.context = context;
        ButterKnife.bind(this);
        setupRatingBar();
    }

    private void setupRatingBar() {
        rating = 0;
        ratingBar.setRating(rating);
        ratingBar.setClearRatingEnabled(false);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v, boolean b) {
                // The float is truncated, so a half-star value such as 3.5 becomes 3 and leads to
                // the feedback dialog.
                rating = (int) v;
            }
        });
        Glide.with(context).load(R.drawable.bg_about).into(ivBg);
        Glide.with(context).load(R.drawable.img_rate).into(ivRate);
    }

    @OnClick(R.id.btn_rate)
    public void onRateClicked() {
        ViewAnimations.animatePulse(btnRate);
        // The rating is saved before the checks, so a press with no stars still stores 0, and
        // FeedbackDialog later reads this saved value when it sends.
        AppUtils.setRating(rating);
        if (rating == 0) {
            Toast.makeText(context, "Please rating!", Toast.LENGTH_SHORT).show();
        } else if (rating < 4) {
            feedbackDialog = new FeedbackDialog(context, R.style.AppTheme_NoTitle);
            feedbackDialog.setListener(feedbackListener);
            // The feedback dialog fills the window.
            feedbackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // This dialog stays open behind the feedback dialog until the feedback listener
            // dismisses it.
            feedbackDialog.show();

        } else {
            AppUtils.setRated(true);
            String app_package_name = context.getPackageName();
            // Same store fallback as in AboutDialog: the market: link first, and the web listing
            // if no app can open it.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name)));
            }
            dismiss();
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    @OnClick(R.id.tv_close)
    public void onTvCloseClicked() {
        dismiss();
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    public interface RateListener {
        void onFinished();
    }
}
