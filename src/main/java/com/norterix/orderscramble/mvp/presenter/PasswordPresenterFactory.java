/*
 * Builds PasswordPresenter instances for Dagger in two stages: construction with the model and
 * view, then four field writes through PasswordPresenterMembersInjector. get() forwards to
 * createPresenter(), which calls each of the six providers once per presenter. No result is kept,
 * so every request yields a new object.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.PasswordContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PasswordPresenterFactory implements Factory<PasswordPresenter> {
    private final Provider<PasswordContract.PasswordContractModel> modelProvider;
    private final Provider<PasswordContract.PasswordContractView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Saves the providers unresolved; errors inside them surface only when a presenter is built.
     */
    public PasswordPresenterFactory(Provider<PasswordContract.PasswordContractModel> modelProvider, Provider<PasswordContract.PasswordContractView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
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
    public PasswordPresenter get() {
        return createPresenter();
    }

    public PasswordPresenter createPresenter() {
        // Only the model and view reach the constructor; the other four fields are not yet set by
        // this class while it runs.
        PasswordPresenter result = new PasswordPresenter(modelProvider.get(), viewProvider.get());

        // Injection order is error handler, application, image loader, app manager. If one
        // provider throws, the presenter built above is discarded and the later fields are never
        // written.
        PasswordPresenterMembersInjector.injectErrorHandler(result, errorHandlerProvider.get());
        PasswordPresenterMembersInjector.injectApplication(result, applicationProvider.get());
        PasswordPresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.get());
        PasswordPresenterMembersInjector.injectAppManager(result, appManagerProvider.get());

        // No provider result is checked, so a null from any of them is stored in the presenter as
        // it is.
        return result;
    }

    /**
     * Packages the providers into a factory. They are called only when get() runs.
     */
    public static Factory<PasswordPresenter> create(Provider<PasswordContract.PasswordContractModel> modelProvider, Provider<PasswordContract.PasswordContractView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new PasswordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
