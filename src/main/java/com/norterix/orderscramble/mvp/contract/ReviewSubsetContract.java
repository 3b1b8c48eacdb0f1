package com.norterix.orderscramble.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import io.reactivex.Observable;

/**
 * 评价详情Contract
 */
public interface ReviewSubsetContract {
    /**
     * Same shape as ReviewView, but with no hint, hideLoading, submit or finish callbacks.
     */
    interface ReviewSubsetView extends IView {
        void setRating(int rating);

        void showReviewData(ReviewData data);

        void setLevel(int Level);

        void showMessage(String msg);

        void showError(String status);

        void showNotice(String status);

        void clearInput();

        void setInputText(String text);

        FragmentActivity getActivity();

        void showLoading();

        /**
         * Gives the presenter the permission helper owned by the hosting screen.
         */
        RxPermissions getRxPermissions();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface ReviewSubsetModel extends IModel {
        //获取会员评价详情
        Observable<BaseJson<ReviewData>> getReviewSubsetData();
    }
}
