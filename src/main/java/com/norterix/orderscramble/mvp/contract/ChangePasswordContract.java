package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * 修改密码Contract
 */
public interface ChangePasswordContract {

    /**
     * Success and failure messages go to separate methods.
     */
    interface ChangePasswordView extends IView {
        Activity getActivity();

        /**
         * A short notice, shown on success.
         */
        void showToast(String msg);

        /**
         * The server's or the network's failure message.
         */
        void showErrorMessage(String msg);
    }

    /**
     * The reply carries no typed data, only the server's status in BaseJson.
     */
    interface ChangePasswordModel2 extends IModel {
        /**
         * Both passwords arrive already encrypted.
         */
        Observable<BaseJson> changePassword(String oldPwd, String newPwd);
    }
}
