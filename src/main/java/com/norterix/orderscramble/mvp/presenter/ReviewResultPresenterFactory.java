/*
 * Supplies Dagger with ReviewResultPresenter instances built through a single six-argument
 * constructor call. The public constructor and the static create() both only capture the
 * providers. createPresenter() resolves them, and get() is the route Dagger uses to reach it.
 * Since no fields are set after construction, the presenter receives all its dependencies at once.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.ReviewResultContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new ReviewResultPresenter on each get() call. The providers are called every time, and
 * this class holds nothing except them.
 */
public final class ReviewResultPresenterFactory implements Factory<ReviewResultPresenter> {
    /**
     * Yields the ReviewResultModel2 that the presenter receives first.
     */
    private final Provider<ReviewResultContract.ReviewResultModel2> modelProvider;
    /**
     * Supplies the ReviewResultView, which is resolved again each time a presenter is built.
     */
    private final Provider<ReviewResultContract.ReviewResultView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Only records the references; a broken provider goes unnoticed until createPresenter() calls
     * it.
     */
    public ReviewResultPresenterFactory(Provider<ReviewResultContract.ReviewResultModel2> modelProvider,
                                        Provider<ReviewResultContract.ReviewResultView> viewProvider,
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
    public ReviewResultPresenter get() {
        // A distinct presenter is returned each time, and earlier ones are not remembered.
        return createPresenter();
    }

    /**
     * Whatever each provider returns, including null, is passed on unchanged.
     */
    public ReviewResultPresenter createPresenter() {
        // Java's left-to-right argument evaluation calls the model provider first and the app
        // manager provider last. If any throws, the later ones never run and the exception reaches
        // the caller of get().
        return new ReviewResultPresenter(modelProvider.get(),
                viewProvider.get(), errorHandlerProvider.get(),
                applicationProvider.get(), imageLoaderProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Packages the providers as Factory<ReviewResultPresenter>. They are not called at this point.
     */
    public static Factory<ReviewResultPresenter> create(Provider<ReviewResultContract.ReviewResultModel2> modelProvider,
                                                    Provider<ReviewResultContract.ReviewResultView> viewProvider,
                                                    Provider<RxErrorHandler> errorHandlerProvider,
                                                    Provider<Application> applicationProvider,
                                                    Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                    Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new ReviewResultPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
