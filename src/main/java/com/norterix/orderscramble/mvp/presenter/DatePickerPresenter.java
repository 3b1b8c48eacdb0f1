/*
 * Presenter for the date picker screen, with no behavior of its own beyond the base presenter's
 * wiring of model and view.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.DatePickerContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DatePickerPresenter extends BasePresenter<DatePickerContract.DatePickerModel2, DatePickerContract.DatePickerView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public DatePickerPresenter(DatePickerContract.DatePickerModel2 model, DatePickerContract.DatePickerView rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then drops the four collaborator references so this presenter
     * holds none of them after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
