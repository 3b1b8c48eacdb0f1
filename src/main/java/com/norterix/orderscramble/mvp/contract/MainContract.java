package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.MessageCount;
import com.norterix.orderscramble.mvp.model.entity.OrderEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 首页Contract
 */
public interface MainContract {

    /**
     * The home screen with the order pages, the drawer and the title.
     */
    interface MainView extends IView {
        /**
         * Sets up the order pages; called once the presenter starts.
         */
        void initView();

        /**
         * Pair with unregisterLocationReceiver, or the receiver stays registered after the screen
         * is gone.
         */
        void registerLocationReceiver();

        /**
         * Undoes registerLocationReceiver.
         */
        void unregisterLocationReceiver();

        /**
         * Checks that location is on and asks for it when it is not.
         */
        void updateGpsStatus();

        /**
         * Shows the title that fits the courier's status and work status.
         */
        void updateTitle();

        /**
         * Shows or hides the new-feature dot.
         */
        void updateFeedbackRedPoint();

        /**
         * Shows the dialog that the courier's status calls for, if any.
         */
        void showStatusDialog(UserInfoEntity info);

        /**
         * Fills the drawer with the courier's profile.
         */
        void updateUserInfo(UserInfoEntity info);

        /**
         * "0" is working, anything else resting.
         */
        void updateWorkingStatus(String wordStatus);

        /**
         * The order list the home screen shows.
         */
        void showOrders(ArrayList<OrderListEntity> orderList);

        /**
         * Seconds left on the reminder banner's countdown.
         */
        void updateCountdown(long countdown);

        /**
         * A short notice to the user.
         */
        void showToast(String message);

        Activity getActivity();

        /**
         * Used for the screen's runtime permission requests.
         */
        RxPermissions getRxPermissions();
    }

    interface MainModel2 extends IModel {
        /**
         * type selects which orders are fetched.
         */
        Observable<BaseJson<OrderEntity>> getOrders(String type);

        /**
         * Sends the new work status; the reply is a bare BaseJson.
         */
        Observable<BaseJson> setWorkStatus(String status);

        /**
         * Loads the courier's profile for updateUserInfo and showStatusDialog.
         */
        Observable<BaseJson<UserInfoEntity>> getUserInfo();

        /**
         * Fetches the message count for the home screen.
         */
        Observable<BaseJson<MessageCount>> getMessageCount();
    }
}
