/*
 * Binds InputRegisterCodeActivity's views: it looks up the optional password input and attaches a
 * debounced click handler on tool_back that calls back(). unbind clears both and throws if run
 * twice.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.ui.widget.PwdInputView;

public class InputRegisterCodeActivity_ViewBinding implements Unbinder {
  private InputRegisterCodeActivity target;

  private View viewToolBack;

  @UiThread
  public InputRegisterCodeActivity_ViewBinding(final InputRegisterCodeActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the required lookup below, a missing setting_pwd_input leaves inputView null instead
    // of throwing.
    target.inputView = Utils.findOptionalViewAsType(source, R.id.setting_pwd_input, "field 'inputView'", PwdInputView.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    viewToolBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputRegisterCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;

    // Detaching the listener releases the handler that captures the activity.
    viewToolBack.setOnClickListener(null);
    viewToolBack = null;
  }
}
