/*
 * Connects CaptureButton to its layout: the constructor finds layout_button inside the source view
 * and stores it in the button's field, and unbind clears that field again.
 */
package com.ixbezo.magnifyingglass.view.custom;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;

public class CaptureButton_ViewBinding implements Unbinder {
  private CaptureButton target;

  @UiThread
  public CaptureButton_ViewBinding(CaptureButton target, View source) {
    this.target = target;

    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureButton target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutButton = null;
  }
}
