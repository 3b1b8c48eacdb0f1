/*
 * Changes the user's phone number in two steps driven by the view: sendSmsCode asks the model to
 * text a code to a number, then changeMobile sends the new number with that code. Both values are
 * AES-encrypted before they reach the model, and a successful change writes the encrypted number
 * into the cached user info. Each chain runs the request on io, binds it to the view's lifecycle
 * and handles replies on the main thread, calling hideLoading on every reply and on transport
 * errors.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.mvp.contract.PhoneContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 修改手机号
 */
public class PhonePresenter extends BasePresenter<PhoneContract.PhoneModel2, PhoneContract.PhoneView> {

    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    public PhonePresenter(PhoneContract.PhoneModel2 model, PhoneContract.PhoneView rootView) {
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
     * 修改手机号
     * @param phone 新手机号
     * @param code 短信验证码
     */
    public void changeMobile(String phone, String code) {
        // If encrypting either value throws, no request is sent and the view gets no call at all;
        // the stack trace is the only trace.
        try {
            mModel.changePhone(AesUtil.encrypt(phone), AesUtil.encrypt(code))
                    .subscribeOn(Schedulers.io())
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                        @Override
                        public void onNext(BaseJson baseJson) {
                            // changeMobile makes no showLoading call of its own, but the indicator
                            // is hidden here on every reply.
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                UserInfoEntity userInfo = GeneralCache.getUserInfo(com.jess.arms.utils.ArmsUtils.getContext());
                                // The cache stores the number in encrypted form. If this second
                                // encryption throws, the old number stays in the cache, yet the
                                // user info is still saved and success is still shown.
                                try {
                                    userInfo.setDiliverymanMobile(AesUtil.encrypt(phone));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                GeneralCache.putUserInfo(userInfo);
                                mRootView.showSuccess("手机号已修改成功");
                                // onPhoneChanged is called only after the cache write and the
                                // success toast.
                                mRootView.onPhoneChanged();
                            } else {
                                mRootView.showError(baseJson.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            mRootView.hideLoading();
                            mRootView.showError("网络好像出现了问题");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSmsCode(String phone) {
        // The indicator is shown before encryption. If encrypting the phone throws, the catch
        // below prints the error and the indicator stays up.
        mRootView.showLoading();
        try {
            mModel.sendSms(AesUtil.encrypt(phone))
                    .subscribeOn(Schedulers.io())
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                        @Override
                        public void onNext(BaseJson baseJson) {
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                // onSmsSent is called only on a successful reply; a failure reply
                                // shows the server message instead.
                                mRootView.onSmsSent();
                            } else {
                                mRootView.showError(baseJson.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            // Transport failures here show a fixed send-failure message, not the
                            // network message used by changeMobile.
                            mRootView.hideLoading();
                            mRootView.showError("发送短信失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
