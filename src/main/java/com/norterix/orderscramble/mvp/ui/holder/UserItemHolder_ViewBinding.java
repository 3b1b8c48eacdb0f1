/*
 * Connects UserItemHolder's avatar and name fields to the row's views by id, casting each to the
 * field's type. unbind drops the holder reference and nulls both fields, and a second call throws.
 */
package com.norterix.orderscramble.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class UserItemHolder_ViewBinding implements Unbinder {
  private UserItemHolder target;

  @UiThread
  public UserItemHolder_ViewBinding(UserItemHolder target, View source) {
    this.target = target;

    // A missing view, or one that is not of the requested type, fails here with a message naming
    // the field.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
  }
}
