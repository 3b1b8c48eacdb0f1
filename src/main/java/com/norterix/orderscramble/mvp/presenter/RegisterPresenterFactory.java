package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.RegisterContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new RegisterPresenter on each b() call. The providers are read every time, and no
 * instance is kept.
 */
public final class RegisterPresenterFactory implements a.a.b_2 {

    private final a_2<RegisterContract.RegisterModel2> modelProvider;
    private final a_2<RegisterContract.RegisterView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public RegisterPresenterFactory(a_2<RegisterContract.RegisterModel2> modelProvider,
                                    a_2<RegisterContract.RegisterView> viewProvider,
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
     * The b_2 accessor, which delegates to createPresenter().
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * All six dependencies are passed through the constructor. The argument order must stay
     * aligned with the RegisterPresenter constructor parameters.
     */
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(modelProvider.b(),
                viewProvider.b(), errorHandlerProvider.b(),
                applicationProvider.b(), imageLoaderProvider.b(),
                appManagerProvider.b());
    }

    /**
     * Returns a factory that holds the providers. None of them are called until b() runs.
     */
    public static b_2<RegisterPresenter> create(a_2<RegisterContract.RegisterModel2> modelProvider,
                                                a_2<RegisterContract.RegisterView> viewProvider,
                                                a_2<RxErrorHandler> errorHandlerProvider,
                                                a_2<Application> applicationProvider,
                                                a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                                a_2<com.jess.arms.b.c> appManagerProvider) {
        return new RegisterPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
