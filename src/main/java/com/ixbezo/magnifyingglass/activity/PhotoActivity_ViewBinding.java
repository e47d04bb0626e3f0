/*
 * Wires PhotoActivity's views by id. The constructor assigns ivPhoto and attaches debounced
 * listeners that call onInfoClicked and onDeleteClicked. unbind clears the field and both
 * listeners, and may run only once.
 */
package com.ixbezo.magnifyingglass.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;

/**
 * Binds the photo view and the info and delete handlers, keeping both clicked views for unbind.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  /**
   * Kept because the info and delete buttons have no activity field, yet unbind must remove their
   * listeners.
   */
  private View infoView;

  private View deleteView;

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the quoted description in the
    // message, so a layout mismatch shows when the view is bound.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'onInfoClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    infoView.setOnClickListener(null);
    infoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
