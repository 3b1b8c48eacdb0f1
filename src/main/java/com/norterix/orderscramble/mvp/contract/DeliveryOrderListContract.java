package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.DeliveredListEntity;

import io.reactivex.Observable;

/**
 * 配单列表Contract
 */
public interface DeliveryOrderListContract {

    interface DeliveryOrderListView extends IView {
        /**
         * Raw DefaultAdapter: the contract does not fix the item type.
         */
        void setAdapter(DefaultAdapter adapter);

        /**
         * Shows the day's count, e.g. "今日配单(3)", in the title.
         */
        void setTitle(String title);

        /**
         * Replaces the list with a tappable message that reloads it.
         */
        void showTip(String message);

        /**
         * Shows the list again in place of the message.
         */
        void hideTip();

        /**
         * true after a failed request, false for an empty list; picks the picture under the message.
         */
        void showEmptyImage(boolean retry);

        /**
         * The screen the presenter works with.
         */
        Activity getActivity();
    }

    interface DeliveryOrderListModel2 extends IModel {
        /**
         * teamCode selects whose delivered list is fetched; the result comes wrapped in BaseJson.
         */
        Observable<BaseJson<DeliveredListEntity>> getDeliveredList(String teamCode);
    }
}
