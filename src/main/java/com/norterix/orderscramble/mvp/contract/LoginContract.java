package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.norterix.orderscramble.mvp.model.entity.VerifyResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 登录Contract
 */
public interface LoginContract {

    interface LoginView extends IView {
        /**
         * Sets up the inputs; called once the presenter starts.
         */
        void initView();

        /**
         * A short notice to the user.
         */
        void showToast(String msg);

        /**
         * The screen the presenter works with.
         */
        Activity getActivity();

        /**
         * The presenter's context for intents and the cache: the screen itself.
         */
        default Context getContext() {
            return getActivity();
        }

        /**
         * A new 60-second countdown for the send-code button.
         */
        CountDownTimer createCountDownTimer();

        /**
         * Called after a code was sent.
         */
        void showSoftKeyboard();

        /**
         * The camera permission was granted: the scanner opens.
         */
        void openScanner();

        /**
         * Used to ask for the camera permission before openScanner.
         */
        RxPermissions getRxPermissions();
    }

    interface LoginModel2 extends IModel {
        /**
         * pwdOrCode holds a password or a code; loginType tells the server which. cid goes along
         * with the login.
         */
        Observable<BaseJson<UserInfoEntity>> login(String phone, String pwdOrCode, String cid, String loginType);

        /**
         * Sends a login code to mobile; the reply is a bare BaseJson.
         */
        Observable<BaseJson> requestVerifyCode(String mobile);

        /**
         * Checks a register code and returns a VerifyResult.
         */
        Observable<BaseJson<VerifyResult>> checkRegisterCode(String code);
    }
}
