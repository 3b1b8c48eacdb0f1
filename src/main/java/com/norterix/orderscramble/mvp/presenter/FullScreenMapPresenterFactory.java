/*
 * Builds FullScreenMapPresenter objects for a Dagger graph by calling the presenter's six-argument
 * constructor with the FullScreenMapContract model and view plus the error handler, Application,
 * ImageLoader and AppManager. No further injection step follows, so everything the presenter gets
 * from this factory arrives through that one constructor call, made anew on each get().
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.FullScreenMapContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FullScreenMapPresenterFactory implements Factory<FullScreenMapPresenter> {
  private final Provider<FullScreenMapContract.FullScreenMapModel2> modelProvider;

  private final Provider<FullScreenMapContract.FullScreenMapContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Keeps references to the providers only; none of them is asked for a value here.
   */
  public FullScreenMapPresenterFactory(
      Provider<FullScreenMapContract.FullScreenMapModel2> modelProvider,
      Provider<FullScreenMapContract.FullScreenMapContractView> viewProvider,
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
  public FullScreenMapPresenter get() {
    // Same construction path as createPresenter(), with no instance kept between calls.
    return createPresenter();
  }

  public FullScreenMapPresenter createPresenter() {
    // Providers are queried once each in parameter order, model first and AppManager last, and
    // their results are forwarded without null checks.
    return new FullScreenMapPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static Factory<FullScreenMapPresenter> create(
      Provider<FullScreenMapContract.FullScreenMapModel2> modelProvider,
      Provider<FullScreenMapContract.FullScreenMapContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static equivalent of the public constructor, taking the six providers in the same order.
    return new FullScreenMapPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
