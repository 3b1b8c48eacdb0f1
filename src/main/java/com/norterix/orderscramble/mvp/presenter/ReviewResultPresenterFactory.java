package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.ReviewResultContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new ReviewResultPresenter on each b() call. The providers are called every time, and
 * this class holds nothing except them.
 */
public final class ReviewResultPresenterFactory implements a.a.b_2 {
    private final a_2<ReviewResultContract.ReviewResultModel2> modelProvider;
    private final a_2<ReviewResultContract.ReviewResultView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public ReviewResultPresenterFactory(a_2<ReviewResultContract.ReviewResultModel2> modelProvider,
                                        a_2<ReviewResultContract.ReviewResultView> viewProvider,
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
     * Delegates to createPresenter() and returns the result as Object for b_2.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * Constructor injection of all six dependencies. The positional order must match the
     * ReviewResultPresenter constructor, because a mismatch between parameters of compatible types
     * would still compile.
     */
    public ReviewResultPresenter createPresenter() {
        return new ReviewResultPresenter(modelProvider.b(),
                viewProvider.b(), errorHandlerProvider.b(),
                applicationProvider.b(), imageLoaderProvider.b(),
                appManagerProvider.b());
    }

    /**
     * Packages the providers as b_2<ReviewResultPresenter>. They are not called at this point.
     */
    public static b_2<ReviewResultPresenter> create(a_2<ReviewResultContract.ReviewResultModel2> modelProvider,
                                                    a_2<ReviewResultContract.ReviewResultView> viewProvider,
                                                    a_2<RxErrorHandler> errorHandlerProvider,
                                                    a_2<Application> applicationProvider,
                                                    a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                                    a_2<com.jess.arms.b.c> appManagerProvider) {
        return new ReviewResultPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
