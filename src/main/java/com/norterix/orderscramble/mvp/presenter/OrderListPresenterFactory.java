package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.OrderListContract;

import a.a.b_2;
import javax.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new OrderListPresenter per b() call. All six providers are read each time, and none of
 * them are cached.
 */
public final class OrderListPresenterFactory implements a.a.b_2 {
    private final a_2<OrderListContract.OrderListContractModel> modelProvider;
    private final a_2<OrderListContract.OrderListView> viewProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private final a_2<com.jess.arms.b.c> appManagerProvider;

    public OrderListPresenterFactory(a_2<OrderListContract.OrderListContractModel> modelProvider, a_2<OrderListContract.OrderListView> viewProvider, a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider, a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Untyped accessor required by b_2. It delegates to createPresenter().
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * Constructor injection only. The six arguments follow the field order, which must match the
     * OrderListPresenter constructor parameters.
     */
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(modelProvider.b(), viewProvider.b(), errorHandlerProvider.b(), applicationProvider.b(), imageLoaderProvider.b(), appManagerProvider.b());
    }

    /**
     * Static factory method that returns this class as b_2<OrderListPresenter>. The providers are
     * not invoked here.
     */
    public static b_2<OrderListPresenter> create(a_2<OrderListContract.OrderListContractModel> modelProvider, a_2<OrderListContract.OrderListView> viewProvider, a_2<RxErrorHandler> errorHandlerProvider, a_2<Application> applicationProvider, a_2<com.jess.arms.http.imageloader.c> imageLoaderProvider, a_2<com.jess.arms.b.c> appManagerProvider) {
        return new OrderListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
