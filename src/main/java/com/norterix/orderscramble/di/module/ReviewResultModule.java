/*
 * Holds the review-result view supplied at construction and exposes it, and ReviewResultModel
 * returned as the same object typed ReviewResultModel2, through package-private methods the
 * neighbouring factories call.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewResultContract;
import com.norterix.orderscramble.mvp.model.ReviewResultModel;

public class ReviewResultModule {

    private ReviewResultContract.ReviewResultView view;

    public ReviewResultModule(ReviewResultContract.ReviewResultView view) {
        this.view = view;
    }

    ReviewResultContract.ReviewResultView getView() {
        return this.view;
    }

    ReviewResultContract.ReviewResultModel2 provideModel(ReviewResultModel model) {
        return model;
    }
}
