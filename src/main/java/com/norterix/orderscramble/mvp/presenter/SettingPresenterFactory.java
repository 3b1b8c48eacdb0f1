package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.SettingContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new SettingPresenter on every b() call. Each of the six providers is read at that
 * moment.
 */
public final class SettingPresenterFactory implements a.a.b_2 {


    private final a_2<SettingContract.SettingContractModel> modelProvider;
    private final a_2<SettingContract.SettingContractView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public SettingPresenterFactory(a_2<SettingContract.SettingContractModel> modelProvider,
                                   a_2<SettingContract.SettingContractView> viewProvider,
                                   a_2<RxErrorHandler> errorHandlerProvider,
                                   a_2<Application> applicationProvider,
                                   a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                   a_2<com.jess.arms.b.c> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The untyped accessor for b_2. It delegates to createPresenter().
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * Constructor injection only, so the presenter is fully set when it is returned. The argument
     * order must match the SettingPresenter constructor.
     */
    public SettingPresenter createPresenter() {
        return new SettingPresenter(modelProvider.b(),
                viewProvider.b(), errorHandlerProvider.b(),
                applicationProvider.b(), imageLoaderProvider.b(),
                appManagerProvider.b());
    }

    /**
     * Returns the providers wrapped as b_2<SettingPresenter>. None of them are resolved until b()
     * is called.
     */
    public static b_2<SettingPresenter> create(a_2<SettingContract.SettingContractModel> modelProvider,
                                               a_2<SettingContract.SettingContractView> viewProvider,
                                               a_2<RxErrorHandler> errorHandlerProvider,
                                               a_2<Application> applicationProvider,
                                               a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                               a_2<com.jess.arms.b.c> appManagerProvider) {
        return new SettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
