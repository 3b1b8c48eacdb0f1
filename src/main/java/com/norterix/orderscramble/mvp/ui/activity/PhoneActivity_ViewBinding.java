/*
 * Connects PhoneActivity's fields and handlers to the views of its layout, and later disconnects
 * them. The constructor looks up each view and stores it in the activity's field. It attaches text
 * watchers to the new-number and code fields, and click listeners to submit, SMS and back, each
 * forwarding to an activity method. It also keeps its own reference to each view and listener, so
 * unbind can detach exactly those instances and null the activity's fields; a second unbind
 * throws.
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

public class PhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as released.
     */
    private PhoneActivity target;

    /**
     * The views and watchers are kept so that unbind can remove the same listener objects that
     * were added.
     */
    private View viewNewNumber;
    private TextWatcher newNumberTextWatcher;
    private View viewPhoneSubmit;
    private View viewSmsCode;
    private TextWatcher smsCodeTextWatcher;
    private View viewGetSms;
    private View viewBack;

    @UiThread
    public PhoneActivity_ViewBinding(final PhoneActivity target
            , View source) {
        this.target = target;

        View view;
        // Optional lookups: a missing id leaves the field null instead of failing.
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.phone_number = Utils.findOptionalViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
        // Required lookup: it throws if the layout has no new_number view, and the description
        // string is used in that error.
        view = Utils.findRequiredView(source, R.id.new_number, "method 'onSmsChanged'");
        target.new_number = Utils.castView(view, R.id.new_number, "field 'new_number'", TextView.class);
        viewNewNumber = view;
        // Only onTextChanged forwards, so every keystroke, paste or programmatic setText on this
        // field calls onSmsChanged.
        newNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onSmsChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(newNumberTextWatcher);
        view = Utils.findRequiredView(source, R.id.phone_submit, "method 'onSubmitClick'");
        target.phone_submit = Utils.castView(view, R.id.phone_submit, "field 'phone_submit'", TextView.class);
        viewPhoneSubmit = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sms_code, "method 'onSmsChanged'");
        target.sms_code = Utils.castView(view, R.id.sms_code, "field 'sms_code'", EditText.class);
        viewSmsCode = view;
        // Forwards the same way as the new_number watcher, so edits to the code also re-run
        // onSmsChanged.
        smsCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onSmsChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
        // get_sms is both a field and a click target, so it is found once and that view gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.getsms, "field 'get_sms' and method 'getSMS'");
        target.get_sms = Utils.castView(view, R.id.getsms, "field 'get_sms'", TextView.class);
        viewGetSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getSMS();
            }
        });
        // The back view is not stored on the activity; only this binder keeps it, to remove its
        // listener later.
        view = Utils.findRequiredView(source, R.id.imgview_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so a second call finds null and throws instead of
        // touching released views.
        PhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's null checks, such as the one in the countdown,
        // see that the views are gone.
        target.tv_title = null;
        target.phone_number = null;
        target.new_number = null;
        target.phone_submit = null;
        target.sms_code = null;
        target.get_sms = null;

        ((TextView) viewNewNumber).removeTextChangedListener(newNumberTextWatcher);
        newNumberTextWatcher = null;
        viewNewNumber = null;
        // Listeners are removed through the stored views rather than through the activity fields,
        // which are already null at this point.
        viewPhoneSubmit.setOnClickListener(null);
        viewPhoneSubmit = null;
        ((TextView) viewSmsCode).removeTextChangedListener(smsCodeTextWatcher);
        smsCodeTextWatcher = null;
        viewSmsCode = null;
        viewGetSms.setOnClickListener(null);
        viewGetSms = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
