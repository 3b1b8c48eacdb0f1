/*
 * Builds UploadIdPresenter objects for a Dagger graph from a ReviewSubsetContract model and view
 * plus the error handler, Application, ImageLoader and AppManager providers. All six values go to
 * the presenter's constructor in a single call, and each get() repeats that call to produce a
 * separate presenter.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UploadIdPresenterFactory implements Factory<UploadIdPresenter> {
  private final Provider<ReviewSubsetContract.ReviewSubsetModel> modelProvider;

  private final Provider<ReviewSubsetContract.ReviewSubsetView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public UploadIdPresenterFactory(
      Provider<ReviewSubsetContract.ReviewSubsetModel> modelProvider,
      Provider<ReviewSubsetContract.ReviewSubsetView> viewProvider,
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
  public UploadIdPresenter get() {
    // Delegates to createPresenter(); nothing is cached, so each call returns a new presenter.
    return createPresenter();
  }

  public UploadIdPresenter createPresenter() {
    // Each provider is called once in parameter order from model to AppManager, and its value is
    // forwarded unchecked.
    return new UploadIdPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static Factory<UploadIdPresenter> create(
      Provider<ReviewSubsetContract.ReviewSubsetModel> modelProvider,
      Provider<ReviewSubsetContract.ReviewSubsetView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static shortcut that forwards the six providers unchanged to the public constructor.
    return new UploadIdPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
