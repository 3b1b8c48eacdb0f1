/*
 * Binds LoginActivity's view fields and click handlers to the views under a root view, and undoes
 * the binding in unbind. The constructor looks up mobile and password as optional views and the
 * rest as required views, casting each to its field's type. Every handler is wrapped in a
 * DebouncingOnClickListener, so a burst of quick taps triggers only one call. Each clickable view
 * is kept in a field so that unbind can remove its listener, and unbind works only once, throwing
 * IllegalStateException on a second call.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on it being null to detect a repeated
   * call.
   */
  private LoginActivity target;

  private View viewPasswordCountdown;

  private View viewLoginPhone;

  private View viewLoginPw;

  private View viewIconEye;

  private View viewLogin;

  private View viewRegister;

  private View viewScan;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The optional lookups leave et_mobile or et_pass null when the id is absent, while
    // findRequiredView throws. Each quoted description appears in the error message when a view is
    // missing or has the wrong type.
    target.et_mobile = Utils.findOptionalViewAsType(source, R.id.mobile, "field 'et_mobile'", EditText.class);
    target.et_pass = Utils.findOptionalViewAsType(source, R.id.password, "field 'et_pass'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the activity's
    // field, and then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.password_countdown, "method 'onSendClicked'");
    target.tv_countingdown = Utils.castView(view, R.id.password_countdown, "field 'tv_countingdown'", TextView.class);
    viewPasswordCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pw, "method 'switchingModePw'");
    target.login_pw = Utils.castView(view, R.id.login_pw, "field 'login_pw'", TextView.class);
    viewLoginPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchingModePw();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "method 'switchingModePhone'");
    target.login_phone = Utils.castView(view, R.id.login_phone, "field 'login_phone'", TextView.class);
    viewLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchingModePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_eye, "method 'eyeModel'");
    target.icon_eye = Utils.castView(view, R.id.icon_eye, "field 'icon_eye'", ImageView.class);
    viewIconEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeModel();
      }
    });
    // The login, register and scan views are bound only for clicks and get no activity field. The
    // activity looks the login button up itself with findViewById.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onRegister'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onScan'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before any other work, so a second unbind fails at the null check.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_pass = null;
    target.tv_countingdown = null;
    target.login_pw = null;
    target.login_phone = null;
    target.icon_eye = null;

    // Removing each listener drops the listener's reference to the old activity; only after that
    // is the stored view released.
    viewPasswordCountdown.setOnClickListener(null);
    viewPasswordCountdown = null;
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewLoginPw.setOnClickListener(null);
    viewLoginPw = null;
    viewIconEye.setOnClickListener(null);
    viewIconEye = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
