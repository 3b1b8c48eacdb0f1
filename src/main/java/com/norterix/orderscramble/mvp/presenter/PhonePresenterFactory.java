package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.PhoneContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the PhonePresenter in two phases: first the constructor with the model and view, then the
 * remaining four dependencies set as fields.
 */
public final class PhonePresenterFactory implements a.a.b_2 {


    private final a_2<PhoneContract.PhoneModel2> modelProvider;
    private final a_2<PhoneContract.PhoneView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public PhonePresenterFactory(a_2<PhoneContract.PhoneModel2> modelProvider,
                                 a_2<PhoneContract.PhoneView> viewProvider,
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
     * Returns createPresenter() as Object to satisfy b_2.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * The constructor receives only the model and view. Any use of the error handler, application,
     * image loader or app manager must wait until after the injections below.
     */
    public PhonePresenter createPresenter() {
        PhonePresenter result = new PhonePresenter(modelProvider.b(), viewProvider.b());

        // These four calls must all complete before the result is returned. Each one sets a single
        // field that would otherwise be left unset.
        PhonePresenterMembersInjector.injectErrorHandler(result, errorHandlerProvider.b());
        PhonePresenterMembersInjector.injectApplication(result, applicationProvider.b());
        PhonePresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.b());
        PhonePresenterMembersInjector.injectAppManager(result, appManagerProvider.b());
        return result;
    }

    /**
     * Wraps the providers as b_2<PhonePresenter> without calling them. Resolution is deferred
     * until b() is called.
     */
    public static b_2<PhonePresenter> create(a_2<PhoneContract.PhoneModel2> modelProvider,
                                             a_2<PhoneContract.PhoneView> viewProvider,
                                             a_2<RxErrorHandler> errorHandlerProvider,
                                             a_2<Application> applicationProvider,
                                             a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                             a_2<com.jess.arms.b.c> appManagerProvider) {
        return new PhonePresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
