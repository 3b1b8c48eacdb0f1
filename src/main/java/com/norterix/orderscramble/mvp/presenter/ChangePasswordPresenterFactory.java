package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.ChangePasswordContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unlike the constructor-only factories, this one builds the presenter in two phases. It
 * constructs the presenter with the model and view, then sets the remaining four dependencies as
 * fields.
 */
public final class ChangePasswordPresenterFactory implements a.a.b_2 {
    private final a_2<ChangePasswordContract.ChangePasswordModel2> modelProvider;
    private final a_2<ChangePasswordContract.ChangePasswordView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public ChangePasswordPresenterFactory(a_2<ChangePasswordContract.ChangePasswordModel2> modelProvider,
                                          a_2<ChangePasswordContract.ChangePasswordView> viewProvider,
                                          a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider,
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
     * Delegates to createPresenter(). The typed result is widened to Object for b_2.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * Only the model and view are available during construction. The error handler, application,
     * image loader and app manager are still unset until the inject calls below run, so the
     * constructor must not use them.
     */
    public ChangePasswordPresenter createPresenter() {
        ChangePasswordPresenter result =
                new ChangePasswordPresenter(modelProvider.b(), viewProvider.b());

        // Each injector call writes one field directly. All four must run before the result is
        // returned, or that field is left unset.
        ChangePasswordPresenterMembersInjector.injectErrorHandler(result, errorHandlerProvider.b());
        ChangePasswordPresenterMembersInjector.injectApplication(result, applicationProvider.b());
        ChangePasswordPresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.b());
        ChangePasswordPresenterMembersInjector.injectAppManager(result, appManagerProvider.b());

        return result;
    }

    /**
     * Stores the providers in a new factory. Nothing is resolved until b() is called.
     */
    public static b_2<ChangePasswordPresenter> create(a_2<ChangePasswordContract.ChangePasswordModel2> modelProvider,
                                                      a_2<ChangePasswordContract.ChangePasswordView> viewProvider,
                                                      a_2<RxErrorHandler> errorHandlerProvider,
                                                      a_2<Application> applicationProvider,
                                                      a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider,
                                                      a_2<com.jess.arms.b.c> appManagerProvider) {
        return new ChangePasswordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
