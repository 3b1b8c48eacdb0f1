/*
 * Holds a FinishOrderView and exposes it, UploadEvidenceModel typed as FinishOrderModel, and
 * RxPermissions built from the view's activity, through package-private methods the factories here
 * call.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.contract.FinishOrderContract;
import com.norterix.orderscramble.mvp.model.UploadEvidenceModel;

public class UploadEvidenceModule {

    private FinishOrderContract.FinishOrderView view;

    public UploadEvidenceModule(FinishOrderContract.FinishOrderView view) {
        this.view = view;
    }

    FinishOrderContract.FinishOrderView getView() {
        return this.view;
    }

    FinishOrderContract.FinishOrderModel provideModel(UploadEvidenceModel model) {
        return model;
    }

    /**
     * Creates a new RxPermissions on every call; a null view throws NullPointerException before
     * construction.
     */
    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getActivity());
    }
}
