/*
 * Runs a login screen whose second input field works in two modes: mode 0 takes a verification
 * code and shows a resend countdown, and mode 1 takes a password with a show/hide eye toggle.
 * Clicks pass the raw field texts to the presenter, which reaches back through the LoginView
 * methods such as createCountDownTimer, openScanner, showToast and showSoftKeyboard. The countdown
 * is shared between initView, which resumes a remaining time read from GeneralCache,
 * createCountDownTimer, which makes a fresh 60-second timer, and onDestroy, which cancels the
 * current one. Results from the scanner (request 0) and the registration screen (request 1) both
 * go to presenter.checkRegisterCode.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CaptureActivity;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerLoginComponent;
import com.norterix.orderscramble.di.module.LoginModule;
import com.norterix.orderscramble.mvp.contract.LoginContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.LoginPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.annotations.Nullable;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher,LoginContract.LoginView {

    /**
     * Holds the most recent timer, whether resumed in initView or made in createCountDownTimer, so
     * that onDestroy can cancel it.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Base label of the send button; the timer appends the remaining whole seconds, as in
     * label(42), and shows the bare label when it finishes. It is set only in initView.
     */
    String sendButtonText;
    /**
     * 0 means the password is masked and 1 means it is shown; eyeModel flips it, and entering
     * password mode resets it to 0.
     */
    int passwordVisible = 0;
    /**
     * 0 is verification-code login and 1 is password login. onLogin passes it to the presenter as
     * the string "0" or "1".
     */
    int loginMode = 0;
    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long lastBackPressTime;
    RxPermissions rxPermissions;

    @BindView(R.id.password_countdown)
    @Nullable
    TextView tv_countingdown;
    @BindView(R.id.mobile)
    @Nullable
    EditText et_mobile;
    @BindView(R.id.password)
    @Nullable
    EditText et_pass;
    @BindView(R.id.login_pw)
    @Nullable
    TextView login_pw;
    @BindView(R.id.login_phone)
    @Nullable
    TextView login_phone;
    @BindView(R.id.icon_eye)
    @Nullable
    ImageView icon_eye;


    /**
     * Swaps between plain and masked password text and updates the eye icon to match.
     */
    @OnClick(R.id.icon_eye)
    public void eyeModel() {
        if (passwordVisible == 0) {
            passwordVisible = 1;
            icon_eye.setImageResource(R.mipmap.icon_open);
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordVisible = 0;
            icon_eye.setImageResource(R.mipmap.icon_shut);
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        et_pass.setSelection(et_pass.getText().length());
    }

    /**
     * Each tab switches only when the other mode is active. Tapping the tab that is already
     * selected therefore does nothing, and in particular does not clear et_pass the way
     * switchLoginMode does.
     */
    @OnClick(R.id.login_pw)
    public void switchingModePw() {
        if (loginMode == 0) {
            switchLoginMode();
        }
    }

    @OnClick(R.id.login_phone)
    public void switchingModePhone() {
        if (loginMode == 1) {
            switchLoginMode();
        }
    }

    @OnClick(R.id.password_countdown)
    public void onSendClicked() {
        // The raw mobile text is passed on without any check here. createCountDownTimer is the
        // hook for starting the countdown.
        mPresenter.sendVerifyCode(et_mobile.getText().toString());
    }

    @OnClick(R.id.login)
    public
    void onLogin() {
        // Sends mobile, the second field and the mode. For example, password mode with "138…" and
        // "abc" gives login("138…", "abc", "1").
        mPresenter.login(et_mobile.getText().toString(), et_pass.getText().toString(), loginMode + "");
    }

    @OnClick(R.id.register)
    public void onRegister() {
        Intent intent = new Intent();
        intent.setClass(this, InputRegisterCodeActivity.class);
        // Request code 1 is matched in onActivityResult, where its RESULT_DATA goes straight to
        // checkRegisterCode.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.scan)
    public void onScan() {
        mPresenter.startScan();
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the login component from the app-wide component and a module that wraps this
        // view, then injects this activity's dependencies.
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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
        com.jess.arms.utils.ArmsUtils.snackbarTextWithLong(message);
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
    public Object[] getModules() {
        return new Object[0];
    }

    @Override
    public void initView() {
        // Both hints are wrapped in a 14sp AbsoluteSizeSpan, so their size is fixed whatever text
        // size the fields use. The same span object is applied to both strings.
        SpannableString ss = new SpannableString(getString(R.string.please_input_phone));//定义hint的值
        SpannableString ssPass = new SpannableString(getString(R.string.please_input_pw));//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssPass.setSpan(ass, 0, ssPass.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        et_mobile.setHint(ss);
        et_pass.setHint(ssPass);
        // Both fields report to this activity, so afterTextChanged rechecks both fields whenever
        // either one changes.
        et_mobile.addTextChangedListener(this);
        et_pass.addTextChangedListener(this);
        // Turns off long-press and text selection on both fields, so no selection or copy/paste
        // menu appears.
        et_mobile.setLongClickable(false);
        et_mobile.setTextIsSelectable(false);
        et_pass.setLongClickable(false);
        et_pass.setTextIsSelectable(false);
        // A nonzero remaining time resumes the countdown. For example, 25000 ms ticks down from
        // about 24 and then shows the label chosen here. With 0 no timer starts, and the label is
        // kept for a later createCountDownTimer.
        long remaintime = GeneralCache.getCountDownTimer(this);
        if (remaintime != 0) {
            countDownTimer = new CodeCountDownTimer(remaintime, 1000);
            countDownTimer.start();
            sendButtonText = "点击发送验证码";
        } else {
            sendButtonText = "重新发送";
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 comes from the scanner. A verified scan sends RESULT_DATA to
        // checkRegisterCode, and an unverified one shows RESULT_DATA as a toast. Cancelled results
        // are ignored, and data is read only when the result is RESULT_OK.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            boolean isVerified = data.getBooleanExtra("DATA_VERIFIED", false);
            if (isVerified) {
                String resultData = data.getStringExtra("RESULT_DATA");
                mPresenter.checkRegisterCode(resultData);
            } else {

                CustomToast.makeText(this, data.getStringExtra("RESULT_DATA"), Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String resultData = data.getStringExtra("RESULT_DATA");
            mPresenter.checkRegisterCode(resultData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to tv_countingdown after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public CodeCountDownTimer createCountDownTimer() {
        // A 60-second timer that ticks once per second. It is returned without being started, so
        // the caller must call start(). Storing it lets onDestroy cancel it.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        return countDownTimer;
    }

    @Override
    public void openScanner() {
        // The scanner's result comes back to onActivityResult with request code 0.
        CaptureActivity.startForResult(this, 0, 0);
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not depend on this activity.
        CustomToast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The login button is enabled only when both fields are non-empty. For example, mobile
        // "138" with an empty second field disables it and colours it CLR07. Clearing et_pass in
        // switchLoginMode also comes through here.
        updateLoginButton(et_mobile.length() > 0 && et_pass.getText().length() > 0);
    }

    private void updateLoginButton(boolean b) {
        findViewById(R.id.login).setEnabled(b);
        if (b) {
            ((TextView) findViewById(R.id.login)).setTextColor(getResources().getColor(R.color.CLR02));
        } else {
            ((TextView) findViewById(R.id.login)).setTextColor(getResources().getColor(R.color.CLR07));
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. For a first press at t, a second at t+1500
        // exits, while one at t+2500 only shows the hint again and resets the time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            com.jess.arms.utils.ArmsUtils.snackbarTextWithLong("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            com.jess.arms.utils.ArmsUtils.exitApp();
        }
    }

    @Override
    public void showSoftKeyboard() {
        // The password field gets focus first, so the keyboard opens for it.
        if (!et_pass.isFocused()) {
            et_pass.requestFocus();
        }
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput would hide a keyboard that is already showing, so it is called only when
        // AppUtils reports the keyboard hidden.
        if (!AppUtils.isKeyboardVisible(this)) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    /**
     * An inner class, so each tick can update tv_countingdown and read the current sendButtonText.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // While counting, the button is lighter and not clickable. The seconds are the
            // whole-second part, so 42300 ms shows label(42).
            tv_countingdown.setTextColor(Color.parseColor("#a4c7f6"));
            tv_countingdown.setClickable(false);
            tv_countingdown.setText(sendButtonText + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Restores the bare label, clickability and white text, so a new code can be
            // requested.
            tv_countingdown.setText(sendButtonText);
            tv_countingdown.setClickable(true);
            tv_countingdown.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Flips loginMode and reconfigures the shared field. Password mode hides the countdown
     * (INVISIBLE keeps its space), limits input to password_pattern, shows the eye and resets it
     * to masked. Code mode shows the countdown, limits input to number_pattern and removes the eye
     * (GONE).
     */
    private void switchLoginMode() {
        if (loginMode == 0) {
            loginMode = 1;
            login_pw.setBackgroundResource(R.drawable.shape_login_top_left_1_0_0);
            login_phone.setBackgroundResource(R.drawable.shape_login_top_right_ff_1_0_0);
            tv_countingdown.setVisibility(View.INVISIBLE);

            SpannableString ss = new SpannableString("请输入密码");//定义hint的值
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_pass.setHint(ss);
            et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_pass.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.password_pattern)));
            icon_eye.setVisibility(View.VISIBLE);
            passwordVisible = 0;
            login_pw.setTextColor(getResources().getColor(R.color.white));
            login_phone.setTextColor(getResources().getColor(R.color.CLR01));
            icon_eye.setImageResource(R.mipmap.icon_shut);
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            loginMode = 0;
            login_pw.setBackgroundResource(R.drawable.shape_login_top_left_ff_1_0_0);
            login_phone.setBackgroundResource(R.drawable.shape_login_top_right_1_0_0);
            tv_countingdown.setVisibility(View.VISIBLE);

            SpannableString ss = new SpannableString("请输入验证码");//定义hint的值
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_pass.setHint(ss);
            et_pass.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_pass.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.number_pattern)));
            icon_eye.setVisibility(View.GONE);
            login_pw.setTextColor(getResources().getColor(R.color.CLR01));
            login_phone.setTextColor(getResources().getColor(R.color.white));
        }
        // Emptying the field fires afterTextChanged, which disables login until the new kind of
        // input is typed.
        et_pass.setText("");
    }
}
