/*
 * Supplies Dagger with ChangePasswordPresenter instances through Factory.get(), building a new one
 * on each call. The model and view go into the constructor, while the error handler, application,
 * image loader and app manager are written afterwards through
 * ChangePasswordPresenterMembersInjector. Six providers are kept unresolved from construction
 * until createPresenter() runs. Each run calls every provider once, so any sharing of dependencies
 * between presenters depends on how those providers are scoped.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.ChangePasswordContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
    /**
     * Only the model and view providers feed the constructor; the other four feed the field writes
     * that follow it.
     */
    private final Provider<ChangePasswordContract.ChangePasswordModel2> modelProvider;
    private final Provider<ChangePasswordContract.ChangePasswordView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Only stores the references and calls no provider, so a failing provider first shows up in
     * createPresenter().
     */
    public ChangePasswordPresenterFactory(Provider<ChangePasswordContract.ChangePasswordModel2> modelProvider,
                                          Provider<ChangePasswordContract.ChangePasswordView> viewProvider,
                                          Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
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
    public ChangePasswordPresenter get() {
        return createPresenter();
    }

    public ChangePasswordPresenter createPresenter() {
        // Java evaluates these arguments left to right, so the model provider is called before the
        // view provider.
        ChangePasswordPresenter result =
                new ChangePasswordPresenter(modelProvider.get(), viewProvider.get());

        // These writes happen after the constructor has returned, so code in the constructor sees
        // none of these four values from this class. If any provider below throws, the partly
        // injected presenter is dropped and nothing is returned.
        ChangePasswordPresenterMembersInjector.injectErrorHandler(result, errorHandlerProvider.get());
        ChangePasswordPresenterMembersInjector.injectApplication(result, applicationProvider.get());
        ChangePasswordPresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.get());
        ChangePasswordPresenterMembersInjector.injectAppManager(result, appManagerProvider.get());

        // No provider result is checked for null before being handed over, so a null ends up in
        // the presenter as it is.
        return result;
    }

    /**
     * Stores the providers in a new factory. Nothing is resolved until get() is called.
     */
    public static Factory<ChangePasswordPresenter> create(Provider<ChangePasswordContract.ChangePasswordModel2> modelProvider,
                                                      Provider<ChangePasswordContract.ChangePasswordView> viewProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider,
                                                      Provider<Application> applicationProvider,
                                                      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new ChangePasswordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
