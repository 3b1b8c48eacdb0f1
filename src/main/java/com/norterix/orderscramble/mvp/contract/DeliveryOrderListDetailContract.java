/*
 * Pairs a model that fetches one order's detail by slip code with a view that shows the result, an
 * error screen or a toast.
 */
package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;

import io.reactivex.Observable;

/**
 * 配单详情Contract
 */
public interface DeliveryOrderListDetailContract {

    interface DeliveryOrderDetailView extends IView {
        void showOrderDetail(OrderDetailAllEntity entity);

        /**
         * Replaces the detail with a tappable message that reloads it; isClosed picks the picture.
         */
        void showError(String errorMsg, boolean isClosed);

        void showToast(String msg);
    }

    interface DeliveryOrderDetailModel extends IModel {
        /**
         * The reply is a BaseJson envelope: only Code "1000" counts as success, and Result may be
         * null otherwise.
         */
        Observable<BaseJson<OrderDetailAllEntity>> getOrderDetail(String slipCode);
    }
}
