/*
 * Creates a PhonePresenter for Dagger on each get() call. It passes the model and view to the
 * constructor, then sets the error handler, application, image loader and app manager through
 * PhonePresenterMembersInjector. The six providers are captured up front and resolved only inside
 * createPresenter(), with one call each per presenter. Nothing is cached between calls.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.PhoneContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhonePresenterFactory implements Factory<PhonePresenter> {


    /**
     * This value and the view are the only ones the presenter receives during construction.
     */
    private final Provider<PhoneContract.PhoneModel2> modelProvider;
    private final Provider<PhoneContract.PhoneView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Stores references only, so building this factory calls nothing in the dependency graph.
     */
    public PhonePresenterFactory(Provider<PhoneContract.PhoneModel2> modelProvider,
                                 Provider<PhoneContract.PhoneView> viewProvider,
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
     * Delegates to createPresenter().
     */
    @Override
    public PhonePresenter get() {
        return createPresenter();
    }

    public PhonePresenter createPresenter() {
        // The view provider runs after the model provider because Java evaluates arguments left to
        // right.
        PhonePresenter result = new PhonePresenter(modelProvider.get(), viewProvider.get());

        // Field injection follows construction, so anything the PhonePresenter constructor runs
        // cannot rely on these four values from this class. A throwing provider here leaves the
        // new presenter unreturned.
        PhonePresenterMembersInjector.injectErrorHandler(result, errorHandlerProvider.get());
        PhonePresenterMembersInjector.injectApplication(result, applicationProvider.get());
        PhonePresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.get());
        PhonePresenterMembersInjector.injectAppManager(result, appManagerProvider.get());
        // Each call returns a distinct object holding whatever the providers yielded, with no null
        // checks.
        return result;
    }

    /**
     * Wraps the providers as Factory<PhonePresenter> without calling them. Resolution is deferred
     * until get() is called.
     */
    public static Factory<PhonePresenter> create(Provider<PhoneContract.PhoneModel2> modelProvider,
                                             Provider<PhoneContract.PhoneView> viewProvider,
                                             Provider<RxErrorHandler> errorHandlerProvider,
                                             Provider<Application> applicationProvider,
                                             Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                             Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new PhonePresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
