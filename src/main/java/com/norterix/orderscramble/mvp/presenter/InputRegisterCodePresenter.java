/*
 * Connects the register code view to its model through the base presenter, but the model is never
 * called here, so the screen's behaviour lives in the view. The resume and pause hooks only
 * forward to the base class. The error handler, application, image loader and app manager are set
 * by the constructor and cleared in onDestroy, so none of them may be used after teardown.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for the register code screen. It only calls the view's initViews() on attach and releases its
 * helpers on teardown.
 */
public class InputRegisterCodePresenter extends BasePresenter<InputRegisterCodeContract.InputRegisterCodeModel2, InputRegisterCodeContract.InputRegisterCodeView> {

    private RxErrorHandler errorHandler;
    private Application application;

    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public InputRegisterCodePresenter(InputRegisterCodeContract.InputRegisterCodeModel2 model, InputRegisterCodeContract.InputRegisterCodeView view, RxErrorHandler rxErrorHandler,
                                      Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, view);
        this.errorHandler = rxErrorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Both this and onPause only call the base method, so removing them leaves behaviour
     * unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The view's initViews() is called once when the presenter is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        mRootView.initViews();
    }


}
