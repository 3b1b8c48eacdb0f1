package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.contract.UploadHealthContract;
import com.norterix.orderscramble.mvp.model.UploadHealthModel;

/**
 * Binds UploadHealthModel and a view to the UploadHealthContract types, and builds a permission helper
 * from the view's activity.
 */
public class UploadHealthModule {

    private UploadHealthContract.UploadHealthView view;

    public UploadHealthModule(UploadHealthContract.UploadHealthView view) {
        this.view = view;
    }

    UploadHealthContract.UploadHealthView getView() {
        return this.view;
    }

    /**
     * Passes UploadHealthModel through unchanged as UploadHealthModel2.
     */
    UploadHealthContract.UploadHealthModel2 provideModel(UploadHealthModel model) {
        return model;
    }

    /**
     * Needs a non-null view with an available activity. Each call creates a new instance.
     */
    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getActivity());
    }
}
