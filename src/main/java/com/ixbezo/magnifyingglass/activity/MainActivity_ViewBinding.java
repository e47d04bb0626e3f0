package com.ixbezo.magnifyingglass.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixbezo.magnifyingglass.R;
import com.ixbezo.magnifyingglass.view.custom.CaptureButton;

import unnamed.ViewClickListener;
import unnamed.ViewUtils;

/**
 * Binds seven fields and five click handlers, keeping the clicked views for unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View flashView;

  private View facingView;

  private View whiteBalanceView;

  private View galleryView;

  private View aboutView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = ViewUtils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.sbZoom = ViewUtils.findRequiredViewAsType(source, R.id.sb_zoom, "field 'sbZoom'", SeekBar.class);
    target.sbBrightness = ViewUtils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
    target.layoutWhiteBalance = ViewUtils.findRequiredViewAsType(source, R.id.layout_white_balance, "field 'layoutWhiteBalance'", LinearLayout.class);
    target.captureButton = ViewUtils.findRequiredViewAsType(source, R.id.capture_button, "field 'captureButton'", CaptureButton.class);
    view = ViewUtils.findRequiredView(source, R.id.tb_flash, "field 'tbFlash' and method 'onFlashClicked'");
    target.tbFlash = ViewUtils.castView(view, R.id.tb_flash, "field 'tbFlash'", ToggleButton.class);
    flashView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFlashClicked();
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.tb_facing, "field 'tbFacing' and method 'onFacingClicked'");
    target.tbFacing = ViewUtils.castView(view, R.id.tb_facing, "field 'tbFacing'", ToggleButton.class);
    facingView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFacingClicked();
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.btn_white_balance, "method 'onWhiteBalanceClicked'");
    whiteBalanceView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWhiteBalanceClicked();
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.btn_gallery, "method 'onGalleryClicked'");
    galleryView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGalleryClicked();
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.btn_about, "method 'onAboutClicked'");
    aboutView = view;
    view.setOnClickListener(new ViewClickListener() {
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
