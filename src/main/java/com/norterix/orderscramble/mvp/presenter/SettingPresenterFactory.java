/*
 * Provides SettingPresenter objects to Dagger, each made by one constructor call that takes all
 * six dependencies. The providers are captured unresolved by the constructor or create(), then
 * read inside createPresenter(), which get() calls. No field is assigned after the constructor
 * returns, and no earlier presenter is kept.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.SettingContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new SettingPresenter on every get() call. Each of the six providers is read at that
 * moment.
 */
public final class SettingPresenterFactory implements Factory<SettingPresenter> {


    /**
     * Must yield a SettingContractModel, which becomes the presenter's first argument.
     */
    private final Provider<SettingContract.SettingContractModel> modelProvider;
    private final Provider<SettingContract.SettingContractView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Stores the six references without invoking any of them.
     */
    public SettingPresenterFactory(Provider<SettingContract.SettingContractModel> modelProvider,
                                   Provider<SettingContract.SettingContractView> viewProvider,
                                   Provider<RxErrorHandler> errorHandlerProvider,
                                   Provider<Application> applicationProvider,
                                   Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                   Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Delegates to createPresenter().
     */
    @Override
    public SettingPresenter get() {
        // Repeated calls return different objects; any sharing between them depends only on how
        // the providers themselves are scoped.
        return createPresenter();
    }

    /**
     * Provider results are handed over as returned, nulls included.
     */
    public SettingPresenter createPresenter() {
        // Arguments are evaluated left to right, so the model and view are fetched before the
        // error handler, application, image loader and app manager. A throw from one skips the
        // rest and no presenter is returned.
        return new SettingPresenter(modelProvider.get(),
                viewProvider.get(), errorHandlerProvider.get(),
                applicationProvider.get(), imageLoaderProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Returns the providers wrapped as Factory<SettingPresenter>. None of them are resolved until get()
     * is called.
     */
    public static Factory<SettingPresenter> create(Provider<SettingContract.SettingContractModel> modelProvider,
                                               Provider<SettingContract.SettingContractView> viewProvider,
                                               Provider<RxErrorHandler> errorHandlerProvider,
                                               Provider<Application> applicationProvider,
                                               Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                               Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        // Builds a factory equivalent to calling the public constructor directly with these
        // arguments.
        return new SettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
