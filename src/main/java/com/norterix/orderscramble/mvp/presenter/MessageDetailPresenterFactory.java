package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.MessageDetailContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new MessageDetailPresenter on every b() call. No instance is held by this class, and
 * each call reads every provider again.
 */
public final class MessageDetailPresenterFactory implements a.a.b_2 {


    /**
     * The model and view providers are typed to this screen's contract. The other four kinds of
     * provider appear in every presenter factory in this package.
     */
    private final a_2<MessageDetailContract.MessageDetailModel2> modelProvider;
    private final a_2<MessageDetailContract.MessageDetailContractView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public MessageDetailPresenterFactory(a_2<MessageDetailContract.MessageDetailModel2> modelProvider,
                                         a_2<MessageDetailContract.MessageDetailContractView> viewProvider,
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
     * Delegates to createPresenter(). The result is returned as Object to satisfy the b_2
     * interface.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * All six dependencies are passed straight to the constructor. The argument order must stay in
     * step with the MessageDetailPresenter constructor, because several of the parameters differ
     * only in type.
     */
    public MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter(modelProvider.b(),
                viewProvider.b(), errorHandlerProvider.b(),
                applicationProvider.b(), imageLoaderProvider.b(),
                appManagerProvider.b());
    }

    /**
     * Wraps the providers in a factory without resolving them. Dependencies are fetched only when
     * b() runs.
     */
    public static b_2<MessageDetailPresenter> create(a_2<MessageDetailContract.MessageDetailModel2> modelProvider,
                                                     a_2<MessageDetailContract.MessageDetailContractView> viewProvider,
                                                     a_2<RxErrorHandler> errorHandlerProvider,
                                                     a_2<Application> applicationProvider,
                                                     a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                                     a_2<com.jess.arms.b.c> appManagerProvider) {
        return new MessageDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
