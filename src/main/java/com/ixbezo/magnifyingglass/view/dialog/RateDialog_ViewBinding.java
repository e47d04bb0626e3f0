/*
 * Wires RateDialog's views by id. ivBg, ivRate and ratingBar are found and typed. btnRate is found
 * once and serves as both a field and a click target, while tv_close is a click target only.
 * Clicks go through debounced listeners to onRateClicked and onTvCloseClicked. unbind nulls the
 * four fields, removes both listeners, and throws if repeated.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Binds four fields and the rate and close handlers, keeping both clicked views for unbind.
 */
public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  /**
   * Holds the rate button as a plain View for unbind, next to the typed btnRate field on the
   * dialog.
   */
  private View btnRateView;

  private View closeView;

  @UiThread
  public RateDialog_ViewBinding(final RateDialog target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'ivRate'", AppCompatImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ScaleRatingBar.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'btnRate' and method 'onRateClicked'");
    target.btnRate = Utils.castView(view, R.id.btn_rate, "field 'btnRate'", AppCompatButton.class);
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRateClicked();
      }
    });
    // The close text has no field on the dialog; only its listener is bound, and later removed.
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
    RateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivRate = null;
    target.ratingBar = null;
    target.btnRate = null;

    btnRateView.setOnClickListener(null);
    btnRateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
