package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.contract.ReviewContract2;
import com.norterix.orderscramble.mvp.model.UploadHealthModel;

/**
 * Binds UploadHealthModel and a view to the ReviewContract2 types, and builds a permission helper
 * from the view's activity.
 */
public class UploadHealthModule {

    private ReviewContract2.ReviewView view;

    public UploadHealthModule(ReviewContract2.ReviewView view) {
        this.view = view;
    }

    ReviewContract2.ReviewView getView() {
        return this.view;
    }

    /**
     * Passes UploadHealthModel through unchanged as ReviewModel2.
     */
    ReviewContract2.ReviewModel2 provideModel(UploadHealthModel model) {
        return model;
    }

    /**
     * Needs a non-null view with an available activity. Each call creates a new instance.
     */
    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getActivity());
    }
}
