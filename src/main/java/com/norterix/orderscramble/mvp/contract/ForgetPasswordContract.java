package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * 忘记密码Contract
 */
public interface ForgetPasswordContract {

    interface ForgetPasswordContractView extends IView {
        /**
         * A short notice to the user.
         */
        void showToast(String msg);

        /**
         * The screen the presenter works with.
         */
        Activity getActivity();

        /**
         * The SMS code went out: the send button counts down before it can be used again.
         */
        void onVerifyCodeSent();
    }

    interface ForgetPasswordModel2 extends IModel {
        /**
         * The code arrives already encrypted.
         */
        Observable<BaseJson> checkVerifyCode(String code);

        /**
         * Unlike the code in checkVerifyCode, mobile is not marked as encrypted.
         */
        Observable<BaseJson> sendVerifyCode(String mobile);
    }
}
