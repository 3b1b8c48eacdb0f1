/*
 * Builds UploadEvidencePresenter objects for a Dagger graph, giving the presenter's constructor a
 * FinishOrderContract model and view together with the error handler, Application, ImageLoader and
 * AppManager. Nothing is injected after construction, and each get() runs the whole construction
 * again, so every caller receives its own presenter.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.FinishOrderContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UploadEvidencePresenterFactory implements Factory<UploadEvidencePresenter> {
  private final Provider<FinishOrderContract.FinishOrderModel> modelProvider;

  private final Provider<FinishOrderContract.FinishOrderView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores the six providers; no value is fetched until a presenter is requested.
   */
  public UploadEvidencePresenterFactory(
      Provider<FinishOrderContract.FinishOrderModel> modelProvider,
      Provider<FinishOrderContract.FinishOrderView> viewProvider,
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
  public UploadEvidencePresenter get() {
    // Same path as createPresenter(), with no caching between calls.
    return createPresenter();
  }

  public UploadEvidencePresenter createPresenter() {
    // The providers are asked left to right, model first and AppManager last, and whatever they
    // return, null included, reaches the constructor as is.
    return new UploadEvidencePresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static Factory<UploadEvidencePresenter> create(
      Provider<FinishOrderContract.FinishOrderModel> modelProvider,
      Provider<FinishOrderContract.FinishOrderView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static equivalent of the public constructor, taking the six providers in the same order.
    return new UploadEvidencePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
