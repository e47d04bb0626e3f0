/*
 * Wires AboutDialog to its content: the constructor finds each view by id, stores the four bound
 * fields, and hooks the update and close views to checkUpdate and onTvCloseClicked. unbind
 * reverses all of it. Every lookup is required, so a layout missing any of these ids fails with an
 * exception during binding.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;

public class AboutDialog_ViewBinding implements Unbinder {
  private AboutDialog target;

  /**
   * Clickable views are held here, apart from the dialog's fields, so unbind can remove their
   * listeners; the close view has no field in the dialog at all.
   */
  private View btnCheckUpdateView;

  private View btnCloseView;

  @UiThread
  public AboutDialog_ViewBinding(final AboutDialog target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBackground'", AppCompatImageView.class);
    target.ivZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivZoom'", AppCompatImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'btCheckUpdate' and method 'checkUpdate'");
    target.btCheckUpdate = Utils.castView(view, R.id.btn_check_update, "field 'btCheckUpdate'", AppCompatButton.class);
    btnCheckUpdateView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap runs checkUpdate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onTvCloseClicked'");
    btnCloseView = view;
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
    AboutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivZoom = null;
    target.tvVersion = null;
    target.btCheckUpdate = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released dialog.
    btnCheckUpdateView.setOnClickListener(null);
    btnCheckUpdateView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
