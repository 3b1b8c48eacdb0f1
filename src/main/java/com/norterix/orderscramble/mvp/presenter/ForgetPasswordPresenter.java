/*
 * Handles the forgot-password flow. sendVerifyCode asks the model to text a code to the cached
 * user's mobile number, and submitVerifyCode checks a code the user typed. Each call shows loading
 * first and hides it on its reply and error paths. A verified code opens PasswordActivity with the
 * plain code as an extra and closes this screen. Refusals and failures only show a toast, leaving
 * the user here to retry.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.mvp.contract.ForgetPasswordContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.ui.activity.PasswordActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 忘记密码
 * ================================================
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.ForgetPasswordModel2, ForgetPasswordContract.ForgetPasswordContractView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordModel2 model, ForgetPasswordContract.ForgetPasswordContractView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * The server receives the code AES-encrypted, but the extra passed on to PasswordActivity
     * under PARAM_VERIFYCODE holds the code as typed, captured from this method's parameter.
     */
    public void submitVerifyCode(String verifyCode) {
        mRootView.showLoading();
        try {

            // The request runs on an IO thread and is bound to the view's lifecycle, and results
            // are delivered on the main thread so the callbacks can update the view.
            mModel.checkVerifyCode(AesUtil.encrypt(verifyCode))
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                        @Override
                        public void onNext(BaseJson baseJson) {
                            handleVerifyCodeResult(baseJson);
                        }

                        public void handleVerifyCodeResult(BaseJson baseJson) {
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                // This screen is closed once PasswordActivity is launched, so the
                                // flow continues on the password screen.
                                Intent intent = new Intent(mRootView.getActivity(), PasswordActivity.class);
                                intent.putExtra("PARAM_VERIFYCODE", verifyCode);
                                mRootView.launchActivity(intent);
                                mRootView.killMyself();
                            } else {
                                mRootView.showToast(baseJson.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            mRootView.hideLoading();
                            mRootView.showToast("网络好像出现了问题");
                        }
                    });
        } catch (Exception e) {
            // If encryption or building the request throws, no request is made. The indicator is
            // hidden here because neither callback will run.
            mRootView.hideLoading();
            e.printStackTrace();
        }
    }

    /**
     * The code goes to the mobile number of the cached user, not a number typed in. Only a
     * successful reply calls onVerifyCodeSent; a refusal shows the server's message.
     */
    public void sendVerifyCode() {
        mRootView.showLoading();
        // The mobile number is read from GeneralCache at call time, so it reflects whatever user
        // is cached when the button is pressed.
        mModel.sendVerifyCode(GeneralCache.getUserInfo(com.jess.arms.utils.ArmsUtils.getContext()).getDiliverymanMobile())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleVerifyCodeResult(baseJson);
                    }

                    public void handleVerifyCodeResult(BaseJson baseJson) {
                        mRootView.hideLoading();
                        if (baseJson.isSuccess()) {
                            mRootView.onVerifyCodeSent();
                        } else {
                            mRootView.showToast(baseJson.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showToast("发送短信失败");
                    }
                });
    }
}
