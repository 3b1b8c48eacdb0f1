/*
 * Asks for a new password twice and hands it to mPresenter.setPassword. The presenter reports back
 * through showError, showSuccess and onPasswordSet. An optional "PARAM_VERIFYCODE" extra changes
 * two things: getModules passes the code on, and onPasswordSet also closes ChangePasswordActivity
 * before this screen finishes.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerPasswordComponent;
import com.norterix.orderscramble.di.module.PasswordModule;
import com.norterix.orderscramble.mvp.contract.PasswordContract;
import com.norterix.orderscramble.mvp.presenter.PasswordPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.LoadingHelper;

/**
 * Sets a new password. Submit is enabled only when both fields hold at least 6 characters. On
 * click, the first field must pass AppUtils.containsDigitAndLetter and both fields must match
 * before mPresenter.setPassword runs.
 */
public class PasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordContract.PasswordContractView {
    @Nullable
    @BindView(R.id.pw_pw)
    EditText pw_pw;
    @Nullable
    @BindView(R.id.pw_pw2)
    EditText pw_pw2;
    @Nullable
    @BindView(R.id.pw_submit)
    TextView pw_submit;
    @Nullable
    @BindView(R.id.title)
    TextView tv_title;

    /**
     * Finishes right away without setting a result or calling the presenter.
     */
    @OnClick(R.id.backtv)
    void back(View v) {
        finish();
    }

    @OnClick(R.id.pw_submit)
    public void submitPassword() {
        // The format check runs before the match check, so when both fail, only the format error
        // is shown.
        if (!AppUtils.containsDigitAndLetter(pw_pw.getText().toString())) {
            showError("密码格式错误");
        } else if (!TextUtils.equals(pw_pw.getText(), pw_pw2.getText())) {
            showError("两次输入的密码不相同");
        } else {
            mPresenter.setPassword(pw_pw.getText().toString());
        }
    }

    /**
     * Runs after an edit in either field. Example: with 5 characters in the first field and 6 in
     * the second, submit stays disabled until the first field reaches 6. Only the length is
     * checked here, not the kinds of characters.
     */
    @OnTextChanged({R.id.pw_pw, R.id.pw_pw2})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        pw_submit.setEnabled(pw_pw.getText().length() >= 6
                && pw_pw2.getText().length() >= 6);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPasswordComponent.builder()
                .appComponent(appComponent)
                .passwordModule(new PasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tv_title.setText("设置密码");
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
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onPasswordSet() {
        // Both branches end in killMyself(), which finishes this screen. With a verify code, the ArmsUtils call
        // chain on ChangePasswordActivity.class runs first.
        if (TextUtils.isEmpty(getIntent().getStringExtra("PARAM_VERIFYCODE"))) {
            killMyself();
        } else {
            com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(com.jess.arms.utils.ArmsUtils.getContext())
                    .appManager()
                    .killActivity(ChangePasswordActivity.class);
            killMyself();
        }
    }

    /**
     * Returns the verify code as a one-item array when the extra is non-empty, and an empty array
     * when the extra is null or empty.
     */
    @Override
    public Object[] getModules() {
        String verifyCode = getIntent().getStringExtra("PARAM_VERIFYCODE");
        if (!TextUtils.isEmpty(verifyCode)) {
            return new Object[]{verifyCode};
        } else {
            return new Object[0];
        }
    }

    @Override
    public void showError(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A short toast, through CustomToast.makeToast rather than the makeLongToast call that
     * showError uses.
     */
    @Override
    public void showSuccess(String message) {
        CustomToast.makeToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
