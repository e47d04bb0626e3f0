/*
 * Wires MainActivity's views by id. The constructor assigns seven view fields, each checked
 * against its declared type, and attaches debounced listeners that call the five click handlers.
 * unbind nulls the fields, removes every listener, and throws if called again.
 */
package com.ixbezo.magnifyingglass.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;
import com.ixbezo.magnifyingglass.view.custom.CaptureButton;

/**
 * Binds seven fields and five click handlers, keeping the clicked views for unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clicked views are kept here because three of them have no activity field, and unbind must
   * still reach all five to remove their listeners.
   */
  private View flashView;

  private View facingView;

  private View whiteBalanceView;

  private View galleryView;

  private View aboutView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One variable is reused for each clicked view in turn, and each value is copied into its own
    // field before the variable is overwritten.
    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.sbZoom = Utils.findRequiredViewAsType(source, R.id.sb_zoom, "field 'sbZoom'", SeekBar.class);
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
    target.layoutWhiteBalance = Utils.findRequiredViewAsType(source, R.id.layout_white_balance, "field 'layoutWhiteBalance'", LinearLayout.class);
    target.captureButton = Utils.findRequiredViewAsType(source, R.id.capture_button, "field 'captureButton'", CaptureButton.class);
    // The flash toggle is both a field and a click target. It is found once as a View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tb_flash, "field 'tbFlash' and method 'onFlashClicked'");
    target.tbFlash = Utils.castView(view, R.id.tb_flash, "field 'tbFlash'", ToggleButton.class);
    flashView = view;
    // DebouncingOnClickListener drops any click, on any bound view, that arrives before the main
    // looper runs again after an accepted click. A double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFlashClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_facing, "field 'tbFacing' and method 'onFacingClicked'");
    target.tbFacing = Utils.castView(view, R.id.tb_facing, "field 'tbFacing'", ToggleButton.class);
    facingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFacingClicked();
      }
    });
    // The white-balance, gallery and about buttons have no activity field; only their handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.btn_white_balance, "method 'onWhiteBalanceClicked'");
    whiteBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWhiteBalanceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'onGalleryClicked'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGalleryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onAboutClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAboutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbind.
    target.surfaceView = null;
    target.sbZoom = null;
    target.sbBrightness = null;
    target.tbFlash = null;
    target.tbFacing = null;
    target.layoutWhiteBalance = null;
    target.captureButton = null;

    flashView.setOnClickListener(null);
    flashView = null;
    facingView.setOnClickListener(null);
    facingView = null;
    whiteBalanceView.setOnClickListener(null);
    whiteBalanceView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
