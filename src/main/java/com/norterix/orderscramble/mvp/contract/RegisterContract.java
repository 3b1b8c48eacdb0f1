package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;
import android.os.CountDownTimer;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

/**
 * 注册Contract
 */
public interface RegisterContract {

    /**
     * View for the register screen.
     */
    interface RegisterView extends IView {
        /**
         * Sets up the inputs and hands over the register code; called once the presenter starts.
         */
        void onPresenterCreate();

        /**
         * A short notice to the user.
         */
        void showToast(String message);

        /**
         * A new 60-second countdown for the send-code button.
         */
        CountDownTimer createCountdownTimer();

        /**
         * Called after a code was sent: the code input gets the keyboard.
         */
        void onSmsCodeSent();

        /**
         * The context the countdown's finish time is saved with.
         */
        Activity getActivity();
    }

    interface RegisterModel2 extends IModel {
        /**
         * createCode is the register code; token goes along with the registration.
         */
        Observable<BaseJson<UserInfoEntity>> register(String phone, String code, String createCode, String token);

        /**
         * phone is not marked as encrypted, and the reply is a bare BaseJson.
         */
        Observable<BaseJson> getSmsCode(String phone);

        /**
         * Sends the push registration id.
         */
        Observable<BaseJson> uploadRegisterId(String token);
    }
}
