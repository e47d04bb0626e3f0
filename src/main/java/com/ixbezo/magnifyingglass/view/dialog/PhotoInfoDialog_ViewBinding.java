/*
 * Binds the six text views of PhotoInfoDialog by id and clears them in unbind; the dialog has no
 * click handlers, so there are no listeners to attach or remove. Each lookup is required and
 * typed, so a missing id or a view that is not an AppCompatTextView throws while the dialog is
 * being built.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbezo.magnifyingglass.R;

public class PhotoInfoDialog_ViewBinding implements Unbinder {
  private PhotoInfoDialog target;

  @UiThread
  public PhotoInfoDialog_ViewBinding(PhotoInfoDialog target, View source) {
    this.target = target;

    target.tvPhotoInfo = Utils.findRequiredViewAsType(source, R.id.tv_photo_info_title, "field 'tvPhotoInfo'", AppCompatTextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", AppCompatTextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", AppCompatTextView.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", AppCompatTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoInfoDialog target = this.target;
    // target is set to null before the fields are cleared, so only the first unbind succeeds and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhotoInfo = null;
    target.tvPath = null;
    target.tvFormat = null;
    target.tvImageSize = null;
    target.tvSize = null;
    target.tvDate = null;
  }
}
