/*
 * Gives Dagger an OrderListPresenter built from six providers that it captures at construction.
 * Each presenter comes from a single constructor call in createPresenter(), which get() forwards
 * to. All dependencies are therefore in place once the constructor returns, and nothing is set
 * afterwards.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.OrderListContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new OrderListPresenter per get() call. All six providers are read each time, and none of
 * them are cached.
 */
public final class OrderListPresenterFactory implements Factory<OrderListPresenter> {
    /**
     * Must yield an OrderListContractModel, the presenter's first constructor argument.
     */
    private final Provider<OrderListContract.OrderListContractModel> modelProvider;
    private final Provider<OrderListContract.OrderListView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Holds the providers only; none is invoked until a presenter is requested.
     */
    public OrderListPresenterFactory(Provider<OrderListContract.OrderListContractModel> modelProvider, Provider<OrderListContract.OrderListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Untyped accessor required by Factory. It delegates to createPresenter().
     */
    @Override
    public OrderListPresenter get() {
        return createPresenter();
    }

    /**
     * Calling this twice gives two separate presenters; whether they share a model or view depends
     * only on what those providers return.
     */
    public OrderListPresenter createPresenter() {
        // Arguments are evaluated left to right, so the provider calls follow the parameter order.
        // If the view provider throws, the model has already been fetched but the four later
        // providers are not called.
        return new OrderListPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
    }

    /**
     * Static factory method that returns this class as Factory<OrderListPresenter>. The providers are
     * not invoked here.
     */
    public static Factory<OrderListPresenter> create(Provider<OrderListContract.OrderListContractModel> modelProvider, Provider<OrderListContract.OrderListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new OrderListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
