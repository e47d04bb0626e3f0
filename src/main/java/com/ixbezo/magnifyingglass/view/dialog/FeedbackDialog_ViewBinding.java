/*
 * Binds FeedbackDialog to its layout. The two images and the text field are stored by id. The
 * submit view is stored as btnSubmit and also wired to onSubmitClicked, while the close view is
 * only wired to onTvCloseClicked. unbind nulls the dialog's fields, removes both listeners and can
 * run only once.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View submitView;

  private View closeView;

  @UiThread
  public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feed_back, "field 'ivFeedback'", AppCompatImageView.class);
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    // The submit view is looked up once as a plain View for its listener and then cast to Button
    // for the field, so a view of another type fails at the cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Setting this listener also makes the button clickable, which is why the dialog still checks
    // for empty text on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onTvCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivFeedback = null;
    target.etFeedBack = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
