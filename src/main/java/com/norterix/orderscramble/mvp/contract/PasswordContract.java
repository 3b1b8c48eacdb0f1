package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * 设置密码Contract
 */
public interface PasswordContract {

    /**
     * View for setting a password.
     */
    interface PasswordContractView extends IView {
        void showSuccess(String message);

        /**
         * A failure notice.
         */
        void showError(String message);

        /**
         * The password was set: the screen closes (with the change-password screen when reached
         * through a verify code).
         */
        void onPasswordSet();
    }

    /**
     * The reply carries no typed data, only the server's status in BaseJson.
     */
    interface PasswordContractModel extends IModel {
        /**
         * code is the verify code from the forget-password screen, or empty.
         */
        Observable<BaseJson> setPassword(String newPassword, String code);
    }
}
