package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.PasswordContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the PasswordPresenter in two phases: first the constructor with the model and view, then
 * field injection for the other four dependencies.
 */
public final class PasswordPresenterFactory implements a.a.b_2 {
    private final a_2<PasswordContract.PasswordContractModel> modelProvider;
    private final a_2<PasswordContract.PasswordContractView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public PasswordPresenterFactory(a_2<PasswordContract.PasswordContractModel> modelProvider, a_2<PasswordContract.PasswordContractView> viewProvider, a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider, a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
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
     * Until the four inject calls below have run, the errorHandler, application, imageLoader and
     * appManager fields are unset, so the PasswordPresenter constructor cannot rely on them.
     */
    public PasswordPresenter createPresenter() {
        PasswordPresenter result = new PasswordPresenter(modelProvider.b(), viewProvider.b());

        // All four injections happen before the presenter is returned. Dropping one leaves that
        // field unset.
        PasswordPresenterMembersInjector.injectErrorHandler(result, errorHandlerProvider.b());
        PasswordPresenterMembersInjector.injectApplication(result, applicationProvider.b());
        PasswordPresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.b());
        PasswordPresenterMembersInjector.injectAppManager(result, appManagerProvider.b());

        return result;
    }

    /**
     * Packages the providers into a factory. They are called only when b() runs.
     */
    public static b_2<PasswordPresenter> create(a_2<PasswordContract.PasswordContractModel> modelProvider, a_2<PasswordContract.PasswordContractView> viewProvider, a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider, a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
        return new PasswordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
