package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;

import io.reactivex.Observable;

/**
 * 消息详情Contract
 */
public interface MessageDetailContract {

    /**
     * View for one notification.
     */
    interface MessageDetailContractView extends IView {
        /**
         * Reads the message id from the intent; called once the presenter starts.
         */
        void initView();

        /**
         * The id read in initView.
         */
        String getNotifyId();

        /**
         * Called with the message from a load that succeeded.
         */
        void showDetail(SysMessage message);

        /**
         * Replaces the detail with a tappable message that reloads it; isRest picks the picture.
         */
        void showErrorView(String message, boolean isRest);

        /**
         * Hides the message shown by showErrorView.
         */
        void showContent();

        /**
         * A short notice that leaves the detail in place.
         */
        void showToast(String message);

        /**
         * Makes the screen report RESULT_OK when it closes, so the list marks the message read.
         */
        void markResultOk();
    }

    interface MessageDetailModel2 extends IModel {
        /**
         * messageId names the message to load.
         */
        Observable<BaseJson<SysMessage>> getMessageDetail(String messageId);
    }
}
