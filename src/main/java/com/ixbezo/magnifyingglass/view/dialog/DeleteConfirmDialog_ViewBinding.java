/*
 * Hooks the two buttons of DeleteConfirmDialog to its handlers through debouncing listeners:
 * btn_no calls onBtnNoClicked and btn_yes calls onBtnYesClicked. The dialog has no bound fields,
 * so the binding keeps the two views itself, only so it can detach their listeners in unbind.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;

public class DeleteConfirmDialog_ViewBinding implements Unbinder {
  private DeleteConfirmDialog target;

  private View btnNoView;

  private View btnYesView;

  @UiThread
  public DeleteConfirmDialog_ViewBinding(final DeleteConfirmDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the dialog's layout, so a renamed button
    // fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onBtnNoClicked'");
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onBtnYesClicked'");
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnYesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteConfirmDialog target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
