/*
 * Keeps a ReviewSubsetView and serves it, UploadIdModel typed as ReviewSubsetModel, and
 * RxPermissions made from the view's activity, through package-private methods used by this
 * package's factories.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract;
import com.norterix.orderscramble.mvp.model.UploadIdModel;

public class UploadIdModule {

    private ReviewSubsetContract.ReviewSubsetView view;

    public UploadIdModule(ReviewSubsetContract.ReviewSubsetView view) {
        this.view = view;
    }

    ReviewSubsetContract.ReviewSubsetView getView() {
        return this.view;
    }

    ReviewSubsetContract.ReviewSubsetModel provideModel(UploadIdModel model) {
        return model;
    }

    /**
     * Each call constructs a new RxPermissions; with a null view the activity lookup throws
     * NullPointerException.
     */
    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getActivity());
    }
}
