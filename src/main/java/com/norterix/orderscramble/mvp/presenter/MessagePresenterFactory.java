/*
 * Produces MessagePresenter objects for Dagger, passing all six dependencies through one
 * constructor call. create() and the public constructor both only capture the providers.
 * Resolution happens inside createPresenter(), which both get() and direct callers reach. Because
 * every provider is invoked once per presenter, two presenters share a dependency only if its
 * provider returns the same object.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.MessageContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new MessagePresenter each time get() is called. The providers are read on every call,
 * and this class keeps no state other than them.
 */
public final class MessagePresenterFactory implements Factory<MessagePresenter> {

    /**
     * Provides the MessageContractModel that becomes the presenter's first constructor argument.
     */
    private final Provider<MessageContract.MessageContractModel> modelProvider;
    private final Provider<MessageContract.MessageContractView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Stores the providers as given; calling any of them is put off until createPresenter().
     */
    public MessagePresenterFactory(Provider<MessageContract.MessageContractModel> modelProvider,
                                   Provider<MessageContract.MessageContractView> viewProvider,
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
     * The generic accessor used through Factory. It is the same as createPresenter().
     */
    @Override
    public MessagePresenter get() {
        return createPresenter();
    }

    /**
     * Returns a new presenter each time. Values from the providers are handed over unchecked, so a
     * null reaches the presenter's constructor unchanged.
     */
    public MessagePresenter createPresenter() {
        // Java evaluates these arguments left to right, so the model is resolved first and the app
        // manager last. An exception from any provider stops construction and propagates to the
        // caller of get().
        return new MessagePresenter(modelProvider.get(),
                viewProvider.get(), errorHandlerProvider.get(),
                applicationProvider.get(), imageLoaderProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Returns the providers packaged as Factory<MessagePresenter>. None of them are called here.
     */
    public static Factory<MessagePresenter> create(Provider<MessageContract.MessageContractModel> modelProvider,
                                               Provider<MessageContract.MessageContractView> viewProvider,
                                               Provider<RxErrorHandler> errorHandlerProvider,
                                               Provider<Application> applicationProvider,
                                               Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                               Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new MessagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
