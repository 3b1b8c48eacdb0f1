/*
 * Creates ShiftDetailPresenter objects for a Dagger graph from OrderDetailContract model and view
 * providers plus providers for the error handler, Application, ImageLoader and AppManager. All six
 * values go to the presenter's constructor in one call, and each get() repeats that call to make a
 * new presenter.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.OrderDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShiftDetailPresenterFactory implements Factory<ShiftDetailPresenter> {
  private final Provider<OrderDetailContract.OrderDetailModel> modelProvider;

  private final Provider<OrderDetailContract.OrderDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Holds on to the providers without invoking them.
   */
  public ShiftDetailPresenterFactory(
      Provider<OrderDetailContract.OrderDetailModel> modelProvider,
      Provider<OrderDetailContract.OrderDetailView> viewProvider,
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
  public ShiftDetailPresenter get() {
    // Delegates to createPresenter(), so each call yields a distinct presenter.
    return createPresenter();
  }

  public ShiftDetailPresenter createPresenter() {
    // Each provider is called once, in parameter order from model to AppManager, and its result is
    // passed on unchecked.
    return new ShiftDetailPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static Factory<ShiftDetailPresenter> create(
      Provider<OrderDetailContract.OrderDetailModel> modelProvider,
      Provider<OrderDetailContract.OrderDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static shortcut that forwards the six providers unchanged to the public constructor.
    return new ShiftDetailPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
