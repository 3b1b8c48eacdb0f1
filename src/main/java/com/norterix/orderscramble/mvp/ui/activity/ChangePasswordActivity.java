/*
 * Change-password screen. In initData, one shared TextWatcher on the three fields turns the submit
 * button on and off. submitPassword runs the format and match checks before passing the old and
 * new passwords to the presenter. The presenter makes the request and reports back through
 * showToast, showErrorMessage, the loading calls and killMyself, and getActivity gives it this
 * screen.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerChangePasswordComponent;
import com.norterix.orderscramble.di.module.ChangePasswordModule;
import com.norterix.orderscramble.mvp.contract.ChangePasswordContract;
import com.norterix.orderscramble.mvp.presenter.ChangePasswordPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.LoadingHelper;

/**
 * 修改登录密码: the old password, the new one twice. Submit is enabled once the old password is
 * filled in and both new fields hold at least 6 characters; on click the new password must mix
 * letters and digits and be typed the same twice. "忘记密码" opens the reset flow, which closes
 * this screen when it succeeds (PasswordActivity.onPasswordSet).
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordContract.ChangePasswordView {

    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private TextView submit;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChangePasswordComponent.builder()
                .appComponent(appComponent)
                .changePasswordModule(new ChangePasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        oldPassword = findViewById(R.id.old_pw);
        newPassword = findViewById(R.id.new_pw);
        confirmPassword = findViewById(R.id.new_pw2);
        submit = findViewById(R.id.change_pw_submit);

        // One watcher serves all three fields and rechecks all of them together, so an edit in any
        // field can turn submit on or off.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only lengths are checked here. With old "a", new "abc123" and confirm "abc12",
                // the button stays off because 5 < 6. Once confirm reaches 6 characters the button
                // turns on even if the two new values differ, and submitPassword catches that
                // case.
                submit.setEnabled(oldPassword.getText().length() > 0
                        && newPassword.getText().length() >= 6
                        && confirmPassword.getText().length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        oldPassword.addTextChangedListener(watcher);
        newPassword.addTextChangedListener(watcher);
        confirmPassword.addTextChangedListener(watcher);

        findViewById(R.id.backtv).setOnClickListener(v -> finish());
        findViewById(R.id.forget_pw).setOnClickListener(v -> mPresenter.openForgetPasswordActivity());
        submit.setOnClickListener(v -> submitPassword());
    }

    private void submitPassword() {
        // Only the new field is format-checked. The confirm field is compared with it afterwards,
        // so a bad format is reported before a mismatch.
        String newPw = newPassword.getText().toString();
        // The format rule lives in AppUtils.containsDigitAndLetter; a password that fails it never
        // reaches the presenter.
        if (!AppUtils.containsDigitAndLetter(newPw)) {
            showErrorMessage("密码格式错误");
        } else if (!TextUtils.equals(newPw, confirmPassword.getText().toString())) {
            showErrorMessage("两次输入的密码不相同");
        } else {
            // The old password is sent as typed. Its only check is the non-empty condition that
            // enables the button.
            mPresenter.changePassword(oldPassword.getText().toString(), newPw);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context from BaseApplication rather than this activity, so the
        // toast does not depend on this screen staying open.
        CustomToast.makeToast(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(String msg) {
        // makeLongToast ignores its duration argument and always uses Toast.LENGTH_LONG, so
        // LENGTH_SHORT here has no effect.
        CustomToast.makeLongToast(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
