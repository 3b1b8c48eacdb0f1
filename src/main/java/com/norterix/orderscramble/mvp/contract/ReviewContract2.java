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
public interface ReviewContract2 {

    /**
     * View for the review detail screen; setRating and setLevel take plain ints.
     */
    interface ReviewView extends IView {
        void setRating(int rating);

        void showReviewData(ReviewData data);

        void setLevel(int Level);

        void showMessage(String msg);

        void showError(String status);

        void showNotice(String status);

        /**
         * Clears the input field; setInputText replaces its text instead.
         */
        void clearInput();

        void setInputText(String text);

        FragmentActivity getActivity();

        void setHint(String hint);

        void showLoading();

        void hideLoading();

        RxPermissions getRxPermissions();

        /**
         * Called after a review is submitted, separately from finishActivity, which closes the
         * screen.
         */
        void onSubmitSuccess();

        void finishActivity();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface ReviewModel2 extends IModel {
        //获取会员评价详情
        Observable<BaseJson<ReviewData>> getReviewData();

        //提交评价列表
        Observable<BaseJson> submitReview(ReviewData reviewData);

    }
}
