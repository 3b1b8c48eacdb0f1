/*
 * Declares the view and model sides of the finish-delivery screen. The view shows the order being
 * finished, loading state and result messages, and it exposes the activity, a permission requester
 * and camera or gallery entry points for attaching photos. The model sends the completed
 * FinishOrderEntity and returns the server's reply as an Observable.
 */
package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.FinishOrderEntity;

import io.reactivex.Observable;

import java.util.Observer;

/**
 * 完成配送Contract
 */
public interface FinishOrderContract {

    interface FinishOrderView extends IView {
        void bindOrderEntity(FinishOrderEntity data);

        void showMessage(String msg);

        void showLoading();

        void hideLoading();

        void showWarning(String status);

        Activity getActivity();

        RxPermissions getRxPermissions();

        Observer getObserver();

        void openCamera();

        /**
         * Lets the user pick photos, up to the free slots.
         */
        void openGallery();

        void showSuccess(String message);

        void showPermissionTip(String message);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface FinishOrderModel extends IModel {

        /**
         * Returns a bare BaseJson with no typed payload, so a submit gives the caller no entity
         * back.
         */
        Observable<BaseJson> submitFinishOrder(FinishOrderEntity entity);

    }
}
