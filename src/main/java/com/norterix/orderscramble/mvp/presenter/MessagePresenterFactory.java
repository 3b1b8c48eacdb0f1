package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.MessageContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new MessagePresenter each time b() is called. The providers are read on every call,
 * and this class keeps no state other than them.
 */
public final class MessagePresenterFactory implements a.a.b_2 {

    private final a_2<MessageContract.MessageContractModel> modelProvider;
    private final a_2<MessageContract.MessageContractView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public MessagePresenterFactory(a_2<MessageContract.MessageContractModel> modelProvider,
                                   a_2<MessageContract.MessageContractView> viewProvider,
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
     * The generic accessor used through b_2. It is the same as createPresenter().
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * Dependencies are injected only through the constructor, so the presenter is complete when it
     * is returned. The order of the arguments must match the MessagePresenter constructor.
     */
    public MessagePresenter createPresenter() {
        return new MessagePresenter(modelProvider.b(),
                viewProvider.b(), errorHandlerProvider.b(),
                applicationProvider.b(), imageLoaderProvider.b(),
                appManagerProvider.b());
    }

    /**
     * Returns the providers packaged as b_2<MessagePresenter>. None of them are called here.
     */
    public static b_2<MessagePresenter> create(a_2<MessageContract.MessageContractModel> modelProvider,
                                               a_2<MessageContract.MessageContractView> viewProvider,
                                               a_2<RxErrorHandler> errorHandlerProvider,
                                               a_2<Application> applicationProvider,
                                               a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                               a_2<com.jess.arms.b.c> appManagerProvider) {
        return new MessagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
