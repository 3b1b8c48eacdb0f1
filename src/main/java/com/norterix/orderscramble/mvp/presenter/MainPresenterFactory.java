package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.MainContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MainPresenter each time b() is called. Every dependency is read from its provider
 * at that moment, so nothing is cached here. Any scoping or reuse comes only from the providers
 * passed in.
 */
public final class MainPresenterFactory implements a.a.b_2 {
    private final a_2<MainContract.MainModel2> modelProvider;
    private final a_2<MainContract.MainView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public MainPresenterFactory(a_2<MainContract.MainModel2> modelProvider, a_2<MainContract.MainView> viewProvider,
                                a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider,
                                a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The untyped entry point for callers that see this factory only through b_2. It gives the
     * same result as createPresenter().
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * The six values go to the constructor positionally, in the same order as the fields. If the
     * MainPresenter constructor is reordered, this call must be changed to match.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(modelProvider.b(), viewProvider.b(), errorHandlerProvider.b(),
                applicationProvider.b(), imageLoaderProvider.b(), appManagerProvider.b());
    }

    /**
     * A static shortcut that returns the factory typed as b_2<MainPresenter>. It keeps the
     * providers without calling them.
     */
    public static b_2<MainPresenter> create(a_2<MainContract.MainModel2> modelProvider, a_2<MainContract.MainView> viewProvider, a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider, a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
        return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
