/*
 * Hands Dagger RegisterPresenter objects assembled by one constructor call that takes all six
 * dependencies. The providers are captured through the constructor or create() and left unresolved
 * until createPresenter() runs, which is also what get() uses. With no field writes after
 * construction, the presenter has every dependency from the moment it exists.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new RegisterPresenter on each get() call. The providers are read every time, and no
 * instance is kept.
 */
public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {

    /**
     * Must supply a RegisterModel2; it is the first of the six values passed to the presenter.
     */
    private final Provider<RegisterContract.RegisterModel2> modelProvider;
    private final Provider<RegisterContract.RegisterView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Calls none of the providers, so a misconfigured binding is not noticed until a presenter is
     * requested.
     */
    public RegisterPresenterFactory(Provider<RegisterContract.RegisterModel2> modelProvider,
                                    Provider<RegisterContract.RegisterView> viewProvider,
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
     * The Factory accessor, which delegates to createPresenter().
     */
    @Override
    public RegisterPresenter get() {
        // Two calls yield two different presenters; anything shared between them comes only from
        // the providers.
        return createPresenter();
    }

    /**
     * Provider results go straight into the constructor without null checks.
     */
    public RegisterPresenter createPresenter() {
        // Java evaluates these left to right, which fixes the provider call order as model, view,
        // error handler, application, image loader, app manager. An exception stops the remaining
        // calls and no presenter is returned.
        return new RegisterPresenter(modelProvider.get(),
                viewProvider.get(), errorHandlerProvider.get(),
                applicationProvider.get(), imageLoaderProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Returns a factory that holds the providers. None of them are called until get() runs.
     */
    public static Factory<RegisterPresenter> create(Provider<RegisterContract.RegisterModel2> modelProvider,
                                                Provider<RegisterContract.RegisterView> viewProvider,
                                                Provider<RxErrorHandler> errorHandlerProvider,
                                                Provider<Application> applicationProvider,
                                                Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new RegisterPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
