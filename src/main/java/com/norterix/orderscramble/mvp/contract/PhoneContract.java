package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * 修改手机号Contract
 */
public interface PhoneContract {

    /**
     * View for changing the phone number.
     */
    interface PhoneView extends IView {
        /**
         * A success notice.
         */
        void showSuccess(String message);

        /**
         * A failure notice.
         */
        void showError(String message);

        /**
         * The SMS code went out: the send button counts down before it can be used again.
         */
        void onSmsSent();

        /**
         * The new number was saved.
         */
        void onPhoneChanged();
    }

    /**
     * Callers encrypt both inputs first; each reply is a bare BaseJson.
     */
    interface PhoneModel2 extends IModel {
        /**
         * The number arrives already encrypted.
         */
        Observable<BaseJson> sendSms(String phone);

        /**
         * Number and code arrive already encrypted.
         */
        Observable<BaseJson> changePhone(String phone, String code);
    }
}
