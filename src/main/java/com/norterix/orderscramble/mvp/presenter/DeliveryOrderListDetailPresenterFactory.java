/*
 * Supplies DeliveryOrderListDetailPresenter objects to a Dagger graph by passing all six
 * dependencies straight into the presenter's constructor, with no separate injection step
 * afterward. The six providers are fixed at construction, and every get() asks each of them once
 * and builds a new presenter, so whether two presenters share a dependency is decided by the
 * providers alone.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeliveryOrderListDetailPresenterFactory implements Factory<DeliveryOrderListDetailPresenter> {
  private final Provider<DeliveryOrderListDetailContract.DeliveryOrderDetailModel> modelProvider;

  private final Provider<DeliveryOrderListDetailContract.DeliveryOrderDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only stores the providers; none is called here, so no binding is resolved until get() runs.
   */
  public DeliveryOrderListDetailPresenterFactory(
      Provider<DeliveryOrderListDetailContract.DeliveryOrderDetailModel> modelProvider,
      Provider<DeliveryOrderListDetailContract.DeliveryOrderDetailView> viewProvider,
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
  public DeliveryOrderListDetailPresenter get() {
    // Delegates to createPresenter() with no caching, so two calls give two distinct presenters.
    return createPresenter();
  }

  public DeliveryOrderListDetailPresenter createPresenter() {
    // Arguments are evaluated left to right, so the providers are asked in field order from model
    // to AppManager; any value they return, including null, is passed on unchecked.
    return new DeliveryOrderListDetailPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the public constructor, taking the six providers in the same order.
   */
  public static Factory<DeliveryOrderListDetailPresenter> create(
      Provider<DeliveryOrderListDetailContract.DeliveryOrderDetailModel> modelProvider,
      Provider<DeliveryOrderListDetailContract.DeliveryOrderDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new DeliveryOrderListDetailPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
