package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.SysMessageResult;

import io.reactivex.Observable;

/**
 * 通知中心Contract
 */
public interface MessageContract {

    /**
     * View for the paged notification list.
     */
    interface MessageContractView extends IView {
        /**
         * Sets up the list; called once the presenter starts.
         */
        void initView();

        /**
         * The presenter's message list changed: the list is redrawn.
         */
        void notifyDataChanged();

        /**
         * Switches the list's load-more on or off.
         */
        void setLoadMoreEnabled(boolean enabled);

        /**
         * Replaces the list with a tappable message that reloads it; isRest picks the picture.
         */
        void showErrorView(String errorMessage, boolean isRest);

        /**
         * Hides the message shown by showErrorView.
         */
        void showContent();

        /**
         * A short notice to the user.
         */
        void showToast(String message);

        /**
         * The screen the presenter works with.
         */
        Activity getActivity();
    }

    interface MessageContractModel extends IModel {
        /**
         * pageNumber and lastSystemNotifyId travel together, so each page request names the page
         * and a message id.
         */
        Observable<BaseJson<SysMessageResult>> getMessageList(int pageNumber, int lastSystemNotifyId);
    }
}
