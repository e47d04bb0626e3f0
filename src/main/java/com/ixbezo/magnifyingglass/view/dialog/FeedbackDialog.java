/*
 * A feedback dialog: the user types a message, and submitting sends it with the stored rating,
 * marks the app as rated, thanks the user and closes. A text watcher switches the submit button
 * between a clickable blue look and a non-clickable gray one as the field fills or empties. After
 * a submit, an optional FeedbackListener hears onSubmitted and then onClosed; after the close
 * button it hears only onClosed.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixbezo.magnifyingglass.R;

import unnamed.AppUtils;
import unnamed.FeedbackSender;
import unnamed.ViewAnimations;

public class FeedbackDialog extends AppCompatDialog {
    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;
    @BindView(R.id.iv_feed_back)
    AppCompatImageView ivFeedback;
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Context context;
    private FeedbackListener listener;

    public FeedbackDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.layout_dialog_feedback);
        this.context = context;
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        Glide.with(context).load(R.drawable.bg_about).into(ivBg);
        Glide.with(context).load(R.drawable.img_feedback).into(ivFeedback);
        // Only onTextChanged does any work. It checks the whole current text, so deleting the last
        // character turns the button gray again.
        etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    btnSubmit.setClickable(true);
                    btnSubmit.setBackgroundResource(R.drawable.bg_blue_ripple);
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundResource(R.drawable.bg_row_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        // This check is still needed: the watcher runs only after the text changes, and before any
        // typing the button keeps the click listener set at binding, which makes it clickable.
        if (TextUtils.isEmpty(etFeedBack.getText())) {
            Toast.makeText(context, R.string.msg_feedback_empty, Toast.LENGTH_SHORT).show();
        } else {
            ViewAnimations.animatePulse(btnSubmit);
            // The rating sent here is the value last saved with AppUtils.setRating, which
            // RateDialog stores before it opens this dialog.
            FeedbackSender.sendFeedback(context, AppUtils.getRating(), etFeedBack.getText().toString());
            AppUtils.setRated(true);
            Toast.makeText(context, R.string.msg_feedback_thanks, Toast.LENGTH_SHORT).show();
            // The dialog is dismissed before the listener is told, so a listener that closes its
            // own dialog does so after this one is gone.
            this.dismiss();
            if (listener != null) {
                listener.onSubmitted();
                listener.onClosed();
            }
        }
    }

    @OnClick(R.id.tv_close)
    public void onTvCloseClicked() {
        dismiss();
        if (listener != null) {
            listener.onClosed();
        }
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public interface FeedbackListener {
        void onSubmitted();

        void onClosed();
    }
}
