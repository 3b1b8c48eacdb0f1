/*
 * Registration screen where the user enters a mobile number and a password, requests an SMS code
 * and submits. Clicks go to RegisterPresenter through register and sendSmsCode. The activity is
 * also its own TextWatcher, so the register button is enabled only while both fields have text. A
 * CountDown timer relabels the send-code view and makes it unclickable. That timer either resumes
 * from a value cached in GeneralCache when the screen starts or is built by createCountdownTimer,
 * and onDestroy cancels it. launchActivity ignores its intent and opens ReviewActivity.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerRegisterComponent;
import com.norterix.orderscramble.di.module.RegisterModule;
import com.norterix.orderscramble.util.LoadingHelper;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.mvp.contract.RegisterContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements TextWatcher, RegisterContract.RegisterView {

    /**
     * The binder looks up et_mobile and et_pass as optional, so they stay null if the layout lacks
     * the ids; tv_countingdown is a required lookup.
     */
    @BindView(R.id.mobile)
    @io.reactivex.annotations.Nullable
    EditText et_mobile;
    @BindView(R.id.password)
    @io.reactivex.annotations.Nullable
    EditText et_pass;
    @BindView(R.id.password_countdown)
    @io.reactivex.annotations.Nullable
    TextView tv_countingdown;

    /**
     * Holds the timer resumed in onPresenterCreate or made by createCountdownTimer; whichever was
     * assigned last is the one onDestroy cancels.
     */
    private CountDown countdownTimer;
    /**
     * Text the timer shows, with the seconds left appended while it runs and on its own once it
     * finishes; onPresenterCreate chooses it.
     */
    private String countdownLabel;

    @OnClick(R.id.tool_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.login)
    public void onGotoLogin() {
        // Closes this screen, the same as the back button.
        finish();
    }

    @OnClick(R.id.register)
    public void onRegister() {
        // Passes both fields' text unchecked; the button is enabled only when both fields are
        // non-empty.
        mPresenter.register(et_mobile.getText().toString(), et_pass.getText().toString());
    }

    @OnClick(R.id.password_countdown)
    public void onSendMessage() {
        // Requests a code for the typed number; while the timer runs this view is unclickable, so
        // taps do not reach here.
        mPresenter.sendSmsCode(et_mobile.getText().toString());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a RegisterModule wrapping this view and injects the
        // activity, which supplies mPresenter.
        DaggerRegisterComponent.builder()
            .appComponent(appComponent)
            .registerModule(new RegisterModule(this))
            .build()
            .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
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
        // Uses ArmsUtils.snackbarTextWithLong, not snackbarText as the other screens do.
        ArmsUtils.snackbarTextWithLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Ignores the passed intent and opens the review screen through startReview with isOverdue
        // false and isFirst true; this screen is not finished.
        ReviewActivity.startReview(this, false, true);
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
    public void onPresenterCreate() {
        // Builds 14dip hints for both fields; the size span applies only to the hint text, so
        // typed text keeps the layout's size.
        SpannableString ssHint = new SpannableString(getString(R.string.please_input_phone));
        SpannableString ssHintPw = new SpannableString(getString(R.string.please_input_pw));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);

        ssHint.setSpan(
            ass,
            0,
            ssHint.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssHintPw.setSpan(
            ass,
            0,
            ssHintPw.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        et_mobile.setHint(ssHint);

        et_pass.setHint(ssHintPw);

        // Registers this activity on both fields, so afterTextChanged runs after edits to either
        // one.
        et_mobile.addTextChangedListener(this);
        et_pass.addTextChangedListener(this);

        Intent intent = getIntent();
        // The register code comes from the launching intent's RegisterCode extra, is null when
        // that extra is absent, and is passed to the presenter unchanged.
        String registerCode = intent.getStringExtra("RegisterCode");
        mPresenter.setRegisterCode(registerCode);

        // A non-zero cached value becomes the timer's length in milliseconds; zero means no timer
        // is started here.
        long countDown = GeneralCache.getCountDownTimer(this);
        if (countDown != 0) {
            countdownTimer = new CountDown(countDown, 1000);
            countdownTimer.start();
            // Setting the label after start() is enough, because CountDownTimer delivers its ticks
            // through a Handler on this thread, so the label is set before the first onTick.
            countdownLabel = "点击发送验证码";
        } else {
            // No timer runs in this case; the label is used only by a timer that
            // createCountdownTimer builds later.
            countdownLabel = "重新发送";
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled only when both fields are non-empty; for example, typing a mobile number while
        // the password is empty keeps the register button disabled.
        updateButtonState(et_mobile.length() > 0 && et_pass.getText().length() > 0);
    }

    private void updateButtonState(boolean enabled) {
        // The register button is not a bound field, so it is looked up by id on each text change.
        findViewById(R.id.register).setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清除倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Drives tv_countingdown: while running it is recoloured, unclickable and shows the label with
     * the seconds left; when finished it shows only the label and is clickable again.
     */
    public class CountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_countingdown.setTextColor(Color.parseColor("#cccccc"));
            tv_countingdown.setClickable(false);
            // Integer division truncates the milliseconds; for example, 59500 ms left shows (59).
            tv_countingdown.setText(countdownLabel + "(" + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            tv_countingdown.setText(countdownLabel);
            tv_countingdown.setClickable(true);
            tv_countingdown.setTextColor(Color.parseColor("#0092ff"));
        }
    }

    @Override
    public CountDown createCountdownTimer() {
        // Makes a fresh 60-second timer with one-second ticks and stores it so onDestroy can
        // cancel it; it is not started here.
        countdownTimer = new CountDown(60000, 1000);
        return countdownTimer;
    }

    @Override
    public void showToast(String message) {
        com.norterix.orderscramble.mvp.ui.widget.CustomToast
            .makeLongToast(BaseApplication.getContext(), message, 0).show();
    }

    @Override
    public void onSmsCodeSent() {
        // Moves focus to the password field so that the keyboard opens for it.
        if (!et_pass.isFocused()) {
            et_pass.requestFocus();
        }
        InputMethodManager imm = (
            InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示键盘
        boolean keyboardVisible = AppUtils.isKeyboardVisible(this);
        // toggleSoftInput hides a keyboard that is already open, so it is called only when the
        // keyboard is not visible.
        if (!keyboardVisible) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

}
