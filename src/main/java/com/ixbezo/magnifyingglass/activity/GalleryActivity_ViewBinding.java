/*
 * Wires GalleryActivity's views by id. The constructor fills rvGallery and routes btn_back clicks
 * to onBackClicked. unbind undoes both and may run only once.
 */
package com.ixbezo.magnifyingglass.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;
import com.ixbezo.magnifyingglass.view.custom.AutoFitRecyclerView;

/**
 * Binds the photo list and the back handler, keeping the back view for unbind.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View backView;

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", AutoFitRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    // The back button has no field on the activity, so it is kept here so that unbind can still
    // reach it and remove its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGallery = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
