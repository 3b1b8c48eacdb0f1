package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderRequestEntity;

import io.reactivex.Observable;

/**
 * 历史配单Contract
 */
public interface HistoricalOrdersContract {

    /**
     * View for the paged history list with its filter drawer.
     */
    interface HistoricalOrdersContractView extends IView {
        /**
         * Sets up the title, the filter drawer and the list; called once the presenter starts.
         */
        void initViews();

        /**
         * Page 1 replaces the list.
         */
        void showRefreshedOrders(HistoryOrderListEntity orders);

        /**
         * A later page is appended to the list.
         */
        void showMoreOrders(HistoryOrderListEntity orders);

        /**
         * The request failed or brought no result.
         */
        void showErrorView();
    }

    interface HistoricalOrdersModel2 extends IModel {
        /**
         * One request entity carries the whole query; the presenter picks showRefreshedOrders or
         * showMoreOrders for the result.
         */
        Observable<BaseJson<HistoryOrderListEntity>> getHistoryOrders(HistoryOrderRequestEntity entity);
    }
}
