package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.MainContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MainPresenter each time get() is called. Every dependency is read from its provider
 * at that moment, so nothing is cached here. Any scoping or reuse comes only from the providers
 * passed in.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<MainContract.MainModel2> modelProvider;
    private final Provider<MainContract.MainView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    public MainPresenterFactory(Provider<MainContract.MainModel2> modelProvider, Provider<MainContract.MainView> viewProvider,
                                Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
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
    public MainPresenter get() {
        return createPresenter();
    }

    /**
     * The six values go to the constructor positionally, in the same order as the fields. If the
     * MainPresenter constructor is reordered, this call must be changed to match.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(),
                applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
    }

    /**
     * A static shortcut that returns the factory typed as Factory<MainPresenter>. It keeps the
     * providers without calling them.
     */
    public static Factory<MainPresenter> create(Provider<MainContract.MainModel2> modelProvider, Provider<MainContract.MainView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
