/*
 * Stores the main view and gives same-package factories that view, the main model returned as its
 * contract type, and a new RxPermissions built from the view's activity on each request.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.contract.MainContract;
import com.norterix.orderscramble.mvp.model.MainModel;

public class MainModule {
    private MainContract.MainView view;

    public MainModule(MainContract.MainView view) {
        this.view = view;
    }

    MainContract.MainView getView(){
        return this.view;
    }

    MainContract.MainModel2 provideModel(MainModel mainModel) {

        return mainModel;
    }

    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getActivity());
    }
}
