/*
 * Sets up the full-screen map by forwarding the saved instance state to the view's initMap when
 * the presenter is created, and releases its collaborators on destroy.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.FullScreenMapContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FullScreenMapPresenter extends BasePresenter<FullScreenMapContract.FullScreenMapModel2, FullScreenMapContract.FullScreenMapContractView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public FullScreenMapPresenter(FullScreenMapContract.FullScreenMapModel2 model, FullScreenMapContract.FullScreenMapContractView rootView,
                                  RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Collaborators are dropped only after the base teardown has run.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    @Override
    public void onCreate(Bundle savedState, Object... args) {
        // Base onCreate runs first. The same Bundle it received is then handed to initMap, so the
        // view's map setup sees whatever state was saved.
        super.onCreate(savedState, args);
        mRootView.initMap(savedState);
    }
}
