/*
 * Connects PasswordActivity's views and callbacks when constructed. Each of the two password
 * fields gets its own TextWatcher, which sends text changes on to target.onTextChanged. The submit
 * and back buttons call submitPassword and back through debouncing click listeners. unbind undoes
 * all of this: it nulls the fields, removes the two watchers and clears both click listeners, and
 * it may run only once.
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

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * Each view is stored with its watcher so that unbind can remove exactly the watcher instance
   * that was added.
   */
  private View pwView;

  private TextWatcher pwWatcher;

  private View pw2View;

  private TextWatcher pw2Watcher;

  private View submitView;

  private View backView;

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required, then castView checks the type. A missing id or a view that is not an
    // EditText fails here rather than leaving null.
    view = Utils.findRequiredView(source, R.id.pw_pw, "method 'onTextChanged'");
    target.pw_pw = Utils.castView(view, R.id.pw_pw, "field 'pw_pw'", EditText.class);
    pwView = view;
    // Only onTextChanged is forwarded. beforeTextChanged and afterTextChanged are left empty.
    pwWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwWatcher);
    view = Utils.findRequiredView(source, R.id.pw_pw2, "method 'onTextChanged'");
    target.pw_pw2 = Utils.castView(view, R.id.pw_pw2, "field 'pw_pw2'", EditText.class);
    pw2View = view;
    pw2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pw2Watcher);
    // The same local view variable is reused for each required lookup. submitView keeps this one
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.pw_submit, "method 'submitPassword'");
    target.pw_submit = Utils.castView(view, R.id.pw_submit, "field 'pw_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPassword();
      }
    });
    // The title is optional and may be left null, unlike the other fields bound here.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backtv, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as back's argument.
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first. The listeners are then removed through the saved view references,
    // because the fields on target are already null at that point.
    target.pw_pw = null;
    target.pw_pw2 = null;
    target.pw_submit = null;
    target.tv_title = null;

    ((TextView) pwView).removeTextChangedListener(pwWatcher);
    pwWatcher = null;
    pwView = null;
    ((TextView) pw2View).removeTextChangedListener(pw2Watcher);
    pw2Watcher = null;
    pw2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
