/*
 * Stores the review view from its constructor and exposes it, plus ReviewModel passed through as
 * ReviewModel2, to the factories sharing this package.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewContract;
import com.norterix.orderscramble.mvp.model.ReviewModel;

public class ReviewModule {

    private ReviewContract.ReviewView view;

    public ReviewModule(ReviewContract.ReviewView view) {
        this.view = view;
    }

    ReviewContract.ReviewView getView() {
        return this.view;
    }

    ReviewContract.ReviewModel2 provideModel(ReviewModel model) {
        return model;
    }
}
