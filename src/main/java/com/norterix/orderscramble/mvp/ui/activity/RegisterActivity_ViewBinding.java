/*
 * Connects RegisterActivity's fields and click handlers to its layout, and disconnects them in
 * unbind. The mobile and password fields are optional lookups, while the countdown view is
 * required and is also wired to onSendMessage. The back, login and register views only get
 * debounced click listeners that call the matching activity methods. Each clicked view is kept so
 * unbind can clear exactly its listener; unbind also nulls the activity's fields and throws if
 * called twice.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null means the bindings were already released.
     */
    private RegisterActivity target;

    private View viewPasswordCountdown;
    private View viewToolBack;
    private View viewLogin;
    private View viewRegister;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target
            , View source) {
        this.target = target;

        View view;
        // Optional lookups: missing ids leave these fields null.
        target.et_mobile = Utils.findOptionalViewAsType(source, R.id.mobile, "field 'et_mobile'", EditText.class);
        target.et_pass = Utils.findOptionalViewAsType(source, R.id.password, "field 'et_pass'", EditText.class);
        // Required lookup: the layout must have this view, which serves as both the
        // tv_countingdown field and the send-code click target.
        view = Utils.findRequiredView(source, R.id.password_countdown, "method 'onSendMessage'");
        target.tv_countingdown = Utils.castView(view, R.id.password_countdown, "field 'tv_countingdown'", TextView.class);
        viewPasswordCountdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_back, "method 'onBackClick'");
        viewToolBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "method 'onGotoLogin'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGotoLogin();
            }
        });
        // The register button is not stored on the activity, which finds it by id itself; only its
        // listener is wired here.
        view = Utils.findRequiredView(source, R.id.register, "method 'onRegister'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mobile = null;
        target.et_pass = null;
        target.tv_countingdown = null;

        // Listeners are removed through the kept view references.
        viewPasswordCountdown.setOnClickListener(null);
        viewPasswordCountdown = null;
        viewToolBack.setOnClickListener(null);
        viewToolBack = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
