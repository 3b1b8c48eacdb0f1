/*
 * Drives the SMS step of a password reset: it shows the logged-in deliveryman's masked phone
 * number, asks the presenter to send a code and passes the typed code to the presenter. The
 * presenter reports a successful send through onVerifyCodeSent, which rewrites the phone line and
 * starts a countdown that keeps the send button disabled until it ends. The submit button follows
 * the code field, since each text change enables it when the field has text and disables it when
 * empty. Both phone-line updates decrypt the cached mobile number with AesUtil and mask it with
 * AppUtils before showing it.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerForgetPasswordComponent;
import com.norterix.orderscramble.di.module.ForgetPasswordModule;
import com.norterix.orderscramble.mvp.contract.ForgetPasswordContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.ForgetPasswordPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * Description: 忘记密码，短信验证码校验
 * ================================================
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordContractView {

    @Nullable
    @BindView(R.id.phone_number)
    TextView phone_number;

    @Nullable
    @BindView(R.id.phone_submit)
    TextView phone_submit;

    @BindView(R.id.getsms)
    TextView get_sms;

    @Nullable
    @BindView(R.id.sms_code)
    EditText sms_code;

    @Nullable
    @BindView(R.id.tv_title)
    TextView tv_title;

    @OnClick(R.id.back)
    void back(View v) {
        finish();
    }

    /**
     * 提交验证码
     */
    @OnClick(R.id.phone_submit)
    public void onSubmitClick() {
        // Sends the raw text with no trimming or length check; the presenter decides whether the
        // code is valid.
        mPresenter.submitVerifyCode(sms_code.getText().toString());
    }

    /**
     * 验证码输入框监听
     */
    @OnTextChanged(R.id.sms_code)
    public void onSmsChanged() {
        // Runs on every change, so deleting the last character disables submit again.
        phone_submit.setEnabled(sms_code.getText().length() > 0);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.getsms)
    public void onClickGetSMS() {
        // The countdown and the button disabling happen only when the presenter calls back
        // onVerifyCodeSent, not here.
        mPresenter.sendVerifyCode();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerForgetPasswordComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .forgetPasswordModule(new ForgetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tv_title.setText("重置密码验证");
        // If reading the cached user, decrypting or masking throws, the error is printed and the
        // phone line keeps its layout text.
        try {
            String decrypt = AesUtil.decrypt(GeneralCache.getUserInfo(ForgetPasswordActivity.this).getDiliverymanMobile());
            String mask = AppUtils.maskPhoneNumber(decrypt);
            phone_number.setText("手机号:" + mask);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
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
    public void showToast(String s) {
        CustomToast.makeLongToast(BaseApplication.getContext(), s, 0).show();
    }

    /**
     * Hands this activity to the presenter through the contract view.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onVerifyCodeSent() {
        try {
            String decrypt = AesUtil.decrypt(GeneralCache.getUserInfo(ForgetPasswordActivity.this).getDiliverymanMobile());
            String mask = AppUtils.maskPhoneNumber(decrypt);
            phone_number.setText("短信验证码已发送至:" + mask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disabled before the timer starts so no second send request can be made while the
        // countdown runs.
        get_sms.setEnabled(false);
        // interval emits 0, 1, 2 and so on once per second; take(59) stops after 59 ticks and map
        // turns each n into 60 - n, so the button reads 60s after the first second and 2s on the
        // last tick, then onComplete restores it. The subscription is tied to the activity's
        // lifecycle and its results are delivered on the main thread for the view updates.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(59)//倒计时时间总数
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.computation())//在 新线程 中开始执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Long>(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(ForgetPasswordActivity.this).rxErrorHandler()) {

                    @Override
                    public void onNext(Long number) {
                        updateCountdown(number);
                    }

                    public void updateCountdown(Long number) {
                        get_sms.setText(number + "s");
                    }

                    @Override
                    public void onComplete() {
                        // This is the only place the send button becomes clickable again after a
                        // send.
                        get_sms.setEnabled(true);
                        get_sms.setText("重新发送");
                    }
                });
    }
}
