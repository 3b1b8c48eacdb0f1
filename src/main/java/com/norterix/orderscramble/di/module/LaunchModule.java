/*
 * Holds the launch view and, for same-package factories, returns it, passes the launch model
 * through as its contract type, and builds RxPermissions from the view's activity.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.contract.LaunchContract;
import com.norterix.orderscramble.mvp.model.LaunchModel;

public class LaunchModule {
    private LaunchContract.LaunchView view;

    public LaunchModule(LaunchContract.LaunchView view) {
        this.view = view;
    }

    LaunchContract.LaunchView getView() {
        return this.view;
    }

    LaunchContract.LaunchModel2 provideModel(LaunchModel launchModel) {
        return launchModel;
    }

    /**
     * Each call builds a new RxPermissions; a null view throws NullPointerException here.
     */
    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getActivity());
    }
}
