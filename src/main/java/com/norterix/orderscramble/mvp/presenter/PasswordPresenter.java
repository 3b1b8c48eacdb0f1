/*
 * Sets a password for the signed-in user. onCreate takes an optional verify code from the launch
 * arguments, and setPassword AES-encrypts the password and that code, sends both through the
 * model, and on success marks the cached user info as having a password. onCreate must run before
 * setPassword for the code to be sent.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.mvp.contract.PasswordContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 设置密码
 */
public class PasswordPresenter extends BasePresenter<PasswordContract.PasswordContractModel, PasswordContract.PasswordContractView> {

    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    /**
     * Set from the first launch argument. If it is empty or null, the verify code is sent as "".
     */
    String verifyCode;


    /**
     * Only the model and view are passed in; none of the other fields is assigned by this
     * constructor.
     */
    public PasswordPresenter(PasswordContract.PasswordContractModel model, PasswordContract.PasswordContractView rootView) {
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

    public void setPassword(String password) {
        mRootView.showLoading();
        // If encrypting the verify code throws, the request still goes out, with "" as the code.
        String encryptedCode = "";
        // TextUtils.isEmpty covers both null and "", so a missing launch argument skips encryption
        // and sends "".
        if (!TextUtils.isEmpty(verifyCode)) {
            try {
                encryptedCode = AesUtil.encrypt(verifyCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If encrypting the new password throws, no request is made and mRootView.hideLoading() is never
        // called to pair with the showLoading() above.
        try {
            // There is no doFinally here, so both onNext and onError call hideLoading themselves.
            mModel.setPassword(AesUtil.encrypt(password), encryptedCode)
                    .subscribeOn(Schedulers.io())
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                        @Override
                        public void onNext(BaseJson baseJson) {
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                // This is a read-modify-write of the cached user info: the flag is
                                // set to "1" on the cached copy, and that copy is stored back
                                // before the view is told.
                                UserInfoEntity userInfo = GeneralCache.getUserInfo(com.jess.arms.utils.ArmsUtils.getContext());
                                userInfo.setWhetherHadPassword("1");
                                GeneralCache.putUserInfo(userInfo);
                                mRootView.showSuccess("设置密码成功");
                                // onPasswordSet runs after the success toast, and only on a
                                // successful reply; a failure shows the server message and leaves
                                // the cache untouched.
                                mRootView.onPasswordSet();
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

    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        if (args != null && args.length > 0) {
            // The first argument is cast to String, so any other type throws ClassCastException.
            // Null or empty args leave verifyCode null.
            verifyCode = (String) args[0];
        }
    }
}
