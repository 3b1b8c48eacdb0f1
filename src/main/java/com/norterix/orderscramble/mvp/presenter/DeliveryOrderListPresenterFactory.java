/*
 * Creates DeliveryOrderListPresenter objects for a Dagger graph, handing the
 * DeliveryOrderListContract model and view together with the RxErrorHandler, Application,
 * ImageLoader and AppManager to the presenter's constructor in a single call. The factory holds
 * one provider per constructor parameter, and both get() and createPresenter() reach the same
 * construction path, so each call produces a new presenter.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeliveryOrderListPresenterFactory implements Factory<DeliveryOrderListPresenter> {
    /**
     * Each provider's type must be assignable to the matching constructor parameter, because
     * createPresenter() passes the values positionally in this field order.
     */
    private final Provider<DeliveryOrderListContract.DeliveryOrderListModel2> modelProvider;

    private final Provider<DeliveryOrderListContract.DeliveryOrderListView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Stores the six providers as given without calling them; a null provider is only noticed when
     * a presenter is built.
     */
    public DeliveryOrderListPresenterFactory(
            Provider<DeliveryOrderListContract.DeliveryOrderListModel2> modelProvider,
            Provider<DeliveryOrderListContract.DeliveryOrderListView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DeliveryOrderListPresenter get() {
        // Same path as createPresenter(); nothing is remembered between calls.
        return createPresenter();
    }

    public DeliveryOrderListPresenter createPresenter() {
        // The providers are called once each, left to right from model to AppManager, and their
        // results go into the constructor unchecked.
        return new DeliveryOrderListPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                imageLoaderProvider.get(),
                appManagerProvider.get());
    }

    public static Factory<DeliveryOrderListPresenter> create(
            Provider<DeliveryOrderListContract.DeliveryOrderListModel2> modelProvider,
            Provider<DeliveryOrderListContract.DeliveryOrderListView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        // Static shortcut that forwards the six providers unchanged to the public constructor.
        return new DeliveryOrderListPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
