package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.ReviewContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A new ReviewPresenter is built for every b() call. Each dependency is taken from its provider at
 * that moment.
 */
public final class ReviewPresenterFactory implements a.a.b_2 {

    private final a_2<ReviewContract.ReviewModel2> modelProvider;
    private final a_2<ReviewContract.ReviewView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public ReviewPresenterFactory(a_2<ReviewContract.ReviewModel2> modelProvider, a_2<ReviewContract.ReviewView> viewProvider, a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider, a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Generic accessor required by b_2. It gives the same result as createPresenter().
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * Constructor injection only. The arguments follow the field order, so they must match the
     * ReviewPresenter constructor.
     */
    public ReviewPresenter createPresenter() {
        return new ReviewPresenter(modelProvider.b(), viewProvider.b(), errorHandlerProvider.b(), applicationProvider.b(), imageLoaderProvider.b(), appManagerProvider.b());
    }

    /**
     * Static factory method. It returns the providers wrapped as b_2<ReviewPresenter> without
     * calling them.
     */
    public static b_2<ReviewPresenter> create(a_2<ReviewContract.ReviewModel2> modelProvider, a_2<ReviewContract.ReviewView> viewProvider, a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider, a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
        return new ReviewPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
