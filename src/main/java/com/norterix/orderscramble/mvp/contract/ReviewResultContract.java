/*
 * Pairs a model that fetches the review result with a view that displays it, supplies any data it
 * was started with, and shows toasts.
 */
package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import io.reactivex.Observable;

/**
 * 审核结果Contract
 */
public interface ReviewResultContract {

    interface ReviewResultView extends IView {
        void showReviewData(ReviewData data);

        /**
         * The data the screen was started with, or null.
         */
        ReviewData getReviewData();

        void showToast(String message);
    }

    interface ReviewResultModel2 extends IModel {
        /**
         * Result may be null when Code is not "1000".
         */
        Observable<BaseJson<ReviewData>> getReviewResult();
    }
}
