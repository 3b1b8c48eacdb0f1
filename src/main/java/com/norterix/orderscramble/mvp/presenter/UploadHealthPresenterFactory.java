/*
 * Provides UploadHealthPresenter objects to a Dagger graph, with the UploadHealthContract model
 * and view and four framework dependencies all passed through the presenter's constructor. No
 * separate injection step follows, and the six providers, fixed when the factory is made, are each
 * queried once per presenter, so whether presenters share a dependency object is decided only by
 * those providers.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.UploadHealthContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies an UploadHealthPresenter, which takes the UploadHealthContract model and view. Each get()
 * creates a new presenter.
 */
public final class UploadHealthPresenterFactory implements Factory<UploadHealthPresenter> {
  private final Provider<UploadHealthContract.UploadHealthModel2> modelProvider;

  private final Provider<UploadHealthContract.UploadHealthView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only records the providers; a missing or null binding is not detected until createPresenter()
   * calls it.
   */
  public UploadHealthPresenterFactory(
      Provider<UploadHealthContract.UploadHealthModel2> modelProvider,
      Provider<UploadHealthContract.UploadHealthView> viewProvider,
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
  public UploadHealthPresenter get() {
    // Delegates directly to createPresenter().
    return createPresenter();
  }

  public UploadHealthPresenter createPresenter() {
    // Arguments are evaluated left to right, so the model provider runs first and the AppManager
    // provider last; the results are passed through with no checks.
    return new UploadHealthPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static Factory<UploadHealthPresenter> create(
      Provider<UploadHealthContract.UploadHealthModel2> modelProvider,
      Provider<UploadHealthContract.UploadHealthView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static equivalent of the public constructor, taking the six providers in the same order.
    return new UploadHealthPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
