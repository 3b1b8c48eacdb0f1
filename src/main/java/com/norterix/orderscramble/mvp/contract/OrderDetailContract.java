package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ExceptionEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderExceptionsEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 订单详情Contract
 */
public interface OrderDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface OrderDetailView extends IView {
        /**
         * Receives the full order detail once the detail request succeeds.
         */
        void showOrderDetail(OrderDetailAllEntity entity);

        /**
         * Shows the buttons that fit the order's status; exceptionReported "1" disables the
         * exception report.
         */
        void showOrderStatus(String orderStatus, String exceptionReported);

        /**
         * Receives the list of exception entries for the order.
         */
        void showExceptions(ArrayList<ExceptionEntity> exceptions);

        /**
         * A failure message, shown as a long toast.
         */
        void showWarning(String msg);

        void showContent(boolean visible);

        /**
         * Shows or hides the error view that replaces the detail when it cannot be loaded.
         */
        void showEmptyState(boolean visible);

        /**
         * A success message, shown as a short toast.
         */
        void showInfo(String msg);

        /**
         * Sets up the screen; called once the presenter starts.
         */
        void initView();

        /**
         * An exception report finished: the exception list is closed.
         */
        void dismissExceptionPopup();

        void showMessage(String msg);

        Activity getActivity();

        void showLoading();

        void hideLoading();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface OrderDetailModel extends IModel {
        //获取订单详情
        Observable<BaseJson<OrderDetailAllEntity>> getOrderDetail(String slipCode);

        //提交订单相关操作
        Observable<BaseJson> submitOrderAction(String serialNumber, String orderStatus);

        /**
         * Submits the chosen exception against the order.
         */
        Observable<BaseJson> submitOrderOperation(String exceptionId, String serialNumber, String exceptionName, String orderStatus);

        Observable<BaseJson<OrderExceptionsEntity>> getOrderExceptions(String slipCode);

        /**
         * Moves the order to orderStatus from out of range (IsRang "0").
         */
        Observable<BaseJson> submitExceptionReport(String serialNumber, String orderStatus);

        //抢单
        Observable<BaseJson<OrderCountEntity>> grabOrder(String serialNumber);
    }
}
