package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ExceptionEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderExceptionsEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderListEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 订单列表Contract (抢单/取货/送货)
 */
public interface OrderListContract {

    /**
     * One view contract serves the grab, pick and send pages; getListType tells them apart.
     */
    interface OrderListView extends IView {
        /**
         * The page this list shows: "1" grab, "2" pick, "3" send.
         */
        String getListType();

        /**
         * The resting courier's view with the go-to-work button, in place of the list.
         */
        void showWorkStatusView();

        /**
         * The list loaded but holds no orders.
         */
        void showEmpty();

        void showOrderList(ArrayList<OrderListEntity> orders);

        /**
         * Replaces the list with a tappable message that reloads it.
         */
        void showNetworkError(String message);

        /**
         * A failure notice that leaves the list in place.
         */
        void showError(String message);

        /**
         * A success notice.
         */
        void showSuccess(String message);

        /**
         * Tells the user which permission is missing.
         */
        void showPermissionTip(String message);

        /**
         * Called with the new order counts after a grab.
         */
        void onGrabSuccess(OrderCountEntity orderCountEntity);

        /**
         * The grab failed.
         */
        void onGrabFailed();

        /**
         * The exception choices offered when reporting an order.
         */
        void showExceptions(ArrayList<ExceptionEntity> exceptionList);

        /**
         * Closes the report dialog opened for showExceptions.
         */
        void dismissReportDialog();

        /**
         * Called with the server's message after an exception report.
         */
        void onExceptionReported(String message);

        /**
         * Called with the server's message after a report.
         */
        void onReported(String message);

        /**
         * Shows the counts for the order pages.
         */
        void showOrderCount(OrderCountEntity orderCountEntity);

        /**
         * The activity the list lives in (MainActivity).
         */
        Activity getHostActivity();
    }

    interface OrderListContractModel extends IModel {
        /**
         * orderStatus selects which orders are fetched.
         */
        Observable<BaseJson<OrderEntity>> getOrderList(String orderStatus);

        /**
         * serialNumber names the order to grab; the reply carries the new counts.
         */
        Observable<BaseJson<OrderCountEntity>> grabOrder(String serialNumber);

        /**
         * Fetches the exception choices for orders in the given status.
         */
        Observable<BaseJson<OrderExceptionsEntity>> getOrderExceptions(String orderStatus);

        /**
         * Reports one exception on the order named by serialNumber.
         */
        Observable<BaseJson> reportException(String exceptionCode, String serialNumber, String exceptionName, String orderStatus);

        /**
         * Fetches the counts for the order pages.
         */
        Observable<BaseJson<OrderCountEntity>> getOrderCount();

        /**
         * Moves the order on while the courier is within range (IsRang "1").
         */
        Observable<BaseJson> updateOrderStatusRang(String orderStatus, String serialNumber);

        /**
         * Moves the order on from out of range (IsRang "0").
         */
        Observable<BaseJson> updateOrderStatusNoRang(String orderStatus, String serialNumber);

        /**
         * Sends the courier's new work status.
         */
        Observable<BaseJson> updateWorkStatus(String workStatus);
    }
}
