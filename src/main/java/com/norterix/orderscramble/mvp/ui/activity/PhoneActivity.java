/*
 * Screen for changing the user's phone number. It shows the current number masked, lets the user
 * request an SMS code for a new number, and submits the new number together with that code. Clicks
 * go from the bound views to PhonePresenter through sendSmsCode and changeMobile. The PhoneView
 * methods this activity implements react to the outcomes: onSmsSent starts a resend countdown on
 * the SMS button, showSuccess and showError show toasts, and onPhoneChanged closes the screen.
 * PhoneActivity_ViewBinding fills the view fields, so they hold views only between binding and
 * unbind.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerPhoneComponent;
import com.norterix.orderscramble.di.module.PhoneModule;
import com.norterix.orderscramble.util.LoadingHelper;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.mvp.contract.PhoneContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.PhonePresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PhoneActivity extends BaseActivity<PhonePresenter> implements PhoneContract.PhoneView {

    @Nullable
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Nullable
    @BindView(R.id.phone_number)
    TextView phone_number;
    @Nullable
    @BindView(R.id.new_number)
    TextView new_number;
    @Nullable
    @BindView(R.id.phone_submit)
    TextView phone_submit;
    @Nullable
    @BindView(R.id.sms_code)
    EditText sms_code;
    /**
     * The SMS button; onSmsSent disables it and re-enables it when the countdown completes.
     */
    @BindView(R.id.getsms)
    TextView get_sms;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a PhoneModule wrapping this view,
        // then injects this activity, which supplies the mPresenter that the click handlers call.
        DaggerPhoneComponent
            .builder()
            .appComponent(appComponent)
            .phoneModule(new PhoneModule(this))
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain every id the binder requires (new_number, phone_submit,
        // sms_code, getsms, imgview_back), or binding throws.
        return R.layout.activity_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tv_title.setText("修改手机号");
        String phoneNumber = "";
        // The stored mobile number is encrypted, so it is decrypted and masked before display. Any
        // exception on the way, such as a decryption error, is only logged, and the old-number
        // label keeps its layout text.
        try {
            String mobile = GeneralCache.getUserInfo(this).getDiliverymanMobile();
            String mobile_aes = AesUtil.decrypt(mobile);
            phoneNumber = AppUtils.maskPhoneNumber(mobile_aes);
            phone_number.setText("旧手机号:" + phoneNumber);
        } catch (Exception e1) {
            e1.printStackTrace();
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

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    @Override
    public void onSmsSent() {
        get_sms.setEnabled(false);
        // interval emits 0, 1, 2, ... one second apart, take(59) stops after 59 emissions, and map
        // turns each i into 60 - i. So the label reads 60s after the first second and 2s on the
        // last tick (i = 58), and onComplete runs about 59 seconds after the call. bindToLifecycle
        // disposes the stream with the activity, and observeOn delivers the ticks on the main
        // thread, where the views may be touched.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(59)
            .map(i -> 60 - i)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandleSubscriber<Long>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                @Override
                public void onNext(Long tick) {
                    try {
                        // unbind nulls get_sms, so a tick that arrives after unbinding is ignored
                        // instead of throwing.
                        if (get_sms != null) {
                            get_sms.setText(tick + "s");
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onComplete() {
                    // Re-enables the button and replaces the seconds with the resend label.
                    try {
                        if (get_sms != null) {
                            get_sms.setEnabled(true);
                            get_sms.setText("重新发送");
                        }
                    } catch (Exception ex) {

                    }
                }
            });
    }

    @OnClick(R.id.getsms)
    void getSMS() {
        // Passes the new-number text to the presenter exactly as typed.
        mPresenter.sendSmsCode(new_number.getText().toString());

    }

    @OnClick(R.id.phone_submit)
    public void onSubmitClick() {
        // Sends the new number and the entered code together.
        mPresenter.changeMobile(new_number.getText().toString(), sms_code.getText().toString());
    }

    @OnClick(R.id.imgview_back)
    void back(View view) {
        finish();
    }

    @OnTextChanged({R.id.sms_code, R.id.new_number})
    public void onSmsChanged() {
        // The binder's watchers call this on every text change in either field, but only the new
        // number's length decides the result, so an empty code leaves submit enabled.
        phone_submit.setEnabled(new_number.getText().length() > 0);
    }

    @Override
    public void showSuccess(String message) {
        CustomToast
            .makeLongToast(BaseApplication.getContext(), message, 0).show();
    }

    @Override
    public void showError(String message) {
        CustomToast.makeToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The new number is saved: the screen closes.
     */
    @Override
    public void onPhoneChanged() {
        killMyself();
    }
}
