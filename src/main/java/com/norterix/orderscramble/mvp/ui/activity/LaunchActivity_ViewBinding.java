/*
 * Binds LaunchActivity's one required view, the logo text, into tv_logo. Construction throws if
 * logo_text is missing, and unbind nulls the field and throws on a second call.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.tv_logo = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'tv_logo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the field makes a repeated unbind fail fast.
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_logo = null;
  }
}
