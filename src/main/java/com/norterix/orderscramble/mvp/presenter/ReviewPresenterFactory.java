/*
 * Lets Dagger obtain ReviewPresenter objects, each assembled by one constructor call that receives
 * all six dependencies. get() forwards to createPresenter(). The static create() is another way to
 * build this factory around the same providers.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.ReviewContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A new ReviewPresenter is built for every get() call. Each dependency is taken from its provider at
 * that moment.
 */
public final class ReviewPresenterFactory implements Factory<ReviewPresenter> {

    /**
     * Yields the ReviewModel2 passed first to the presenter.
     */
    private final Provider<ReviewContract.ReviewModel2> modelProvider;
    /**
     * The view handed to the presenter comes from this provider each time a presenter is built.
     */
    private final Provider<ReviewContract.ReviewView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Keeps the providers as given and invokes none of them.
     */
    public ReviewPresenterFactory(Provider<ReviewContract.ReviewModel2> modelProvider, Provider<ReviewContract.ReviewView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Generic accessor required by Factory. It gives the same result as createPresenter().
     */
    @Override
    public ReviewPresenter get() {
        return createPresenter();
    }

    /**
     * Nothing is cached, so every call constructs a separate presenter; objects are shared between
     * presenters only if the providers return shared objects.
     */
    public ReviewPresenter createPresenter() {
        // Arguments are evaluated left to right, so providers are called in parameter order. A
        // throw from one skips the rest and returns no presenter, and null results are passed on
        // unchecked.
        return new ReviewPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
    }

    /**
     * Static factory method. It returns the providers wrapped as Factory<ReviewPresenter> without
     * calling them.
     */
    public static Factory<ReviewPresenter> create(Provider<ReviewContract.ReviewModel2> modelProvider, Provider<ReviewContract.ReviewView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new ReviewPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
