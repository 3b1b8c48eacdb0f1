/*
 * Supplies LaunchPresenter instances to Dagger. Six providers are captured at construction. Each
 * get() reads every provider once and hands the values to a new LaunchPresenter, so two calls
 * yield two separate presenters.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.LaunchContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LaunchPresenterFactory implements Factory<LaunchPresenter> {
  /**
   * The providers are stored without null checks. A missing one surfaces as a NullPointerException
   * only when createPresenter dereferences it.
   */
  private final Provider<LaunchContract.LaunchModel2> modelProvider;

  private final Provider<LaunchContract.LaunchView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public LaunchPresenterFactory(
      Provider<LaunchContract.LaunchModel2> modelProvider,
      Provider<LaunchContract.LaunchView> viewProvider,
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
   * Dagger's entry point forwards to createPresenter, so both routes construct the presenter
   * identically.
   */
  @Override
  public LaunchPresenter get() {
    return createPresenter();
  }

  public LaunchPresenter createPresenter() {
    // The provider order mirrors the LaunchPresenter constructor parameters: model, view, error
    // handler, application, image loader, app manager. They are evaluated left to right.
    return new LaunchPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor that exposes the result only through the
   * Factory<LaunchPresenter> interface.
   */
  public static Factory<LaunchPresenter> create(
      Provider<LaunchContract.LaunchModel2> modelProvider,
      Provider<LaunchContract.LaunchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new LaunchPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
