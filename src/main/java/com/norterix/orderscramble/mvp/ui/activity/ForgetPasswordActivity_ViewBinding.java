/*
 * Binds the password-reset activity's views, forwards their clicks and text changes to it and
 * removes those hooks in unbind. tv_title and phone_number are looked up optionally and may stay
 * null, while the submit button, send button, code field and back button must be present. Each
 * view that gets a listener or watcher is also kept in its own field, so unbind can detach exactly
 * what the constructor attached.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View submitView;

  private View getSmsView;

  private View smsCodeView;

  /**
   * Held so unbind can remove this exact watcher from the code field.
   */
  private TextWatcher smsCodeTextWatcher;

  private View backView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.phone_number = Utils.findOptionalViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    // The view is looked up once and serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.phone_submit, "method 'onSubmitClick'");
    target.phone_submit = Utils.castView(view, R.id.phone_submit, "field 'phone_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.getsms, "field 'get_sms' and method 'onClickGetSMS'");
    target.get_sms = Utils.castView(view, R.id.getsms, "field 'get_sms'", TextView.class);
    getSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetSMS();
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_code, "method 'onSmsChanged'");
    target.sms_code = Utils.castView(view, R.id.sms_code, "field 'sms_code'", EditText.class);
    smsCodeView = view;
    // Only onTextChanged forwards to the activity, and by then the field already holds the new
    // text, so onSmsChanged sees the result of each edit.
    smsCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSmsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.phone_number = null;
    target.phone_submit = null;
    target.get_sms = null;
    target.sms_code = null;

    submitView.setOnClickListener(null);
    submitView = null;
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
