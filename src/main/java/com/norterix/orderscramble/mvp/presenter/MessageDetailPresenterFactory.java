/*
 * Hands Dagger MessageDetailPresenter instances whose six dependencies all go through a single
 * constructor call. The providers are captured once, by the constructor or by the static create().
 * They are read in a fixed order each time get() asks createPresenter() for a presenter. Nothing
 * is assigned to the presenter once its constructor returns.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.MessageDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new MessageDetailPresenter on every get() call. No instance is held by this class, and
 * each call reads every provider again.
 */
public final class MessageDetailPresenterFactory implements Factory<MessageDetailPresenter> {


    /**
     * Typed to the MessageDetailModel2 contract, so whatever Dagger binds for the model must be of
     * that type.
     */
    private final Provider<MessageDetailContract.MessageDetailModel2> modelProvider;
    private final Provider<MessageDetailContract.MessageDetailContractView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Keeps the six references without calling any of them. A null provider passed here fails only
     * when createPresenter() calls get() on it.
     */
    public MessageDetailPresenterFactory(Provider<MessageDetailContract.MessageDetailModel2> modelProvider,
                                         Provider<MessageDetailContract.MessageDetailContractView> viewProvider,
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
    public MessageDetailPresenter get() {
        // Every call returns a different object, because the work is a plain constructor call with
        // no caching.
        return createPresenter();
    }

    public MessageDetailPresenter createPresenter() {
        // Arguments are evaluated left to right, so the providers run in the order model, view,
        // error handler, application, image loader, app manager. If one throws, the later ones are
        // not called and no presenter is built.
        return new MessageDetailPresenter(modelProvider.get(),
                viewProvider.get(), errorHandlerProvider.get(),
                applicationProvider.get(), imageLoaderProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Wraps the providers in a factory without resolving them. Dependencies are fetched only when
     * get() runs.
     */
    public static Factory<MessageDetailPresenter> create(Provider<MessageDetailContract.MessageDetailModel2> modelProvider,
                                                     Provider<MessageDetailContract.MessageDetailContractView> viewProvider,
                                                     Provider<RxErrorHandler> errorHandlerProvider,
                                                     Provider<Application> applicationProvider,
                                                     Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                     Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        // Gives the same result as calling the public constructor with these arguments.
        return new MessageDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
