/*
 * Builds InputRegisterCodePresenter instances for dependency injection from six providers: model,
 * view, error handler, application, image loader and app manager. The providers are stored once at
 * construction. Each get call asks every provider for a value and passes the values straight to
 * the presenter constructor, so every call makes a new presenter. The static create method only
 * wraps the constructor and returns the result typed as the Factory interface.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InputRegisterCodePresenterFactory
    implements Factory<InputRegisterCodePresenter> {
  /**
   * The six provider fields are final and set only in the constructor. None is read until
   * createPresenter runs, so a provider can resolve its value lazily.
   */
  private final Provider<InputRegisterCodeContract.InputRegisterCodeModel2> modelProvider;

  private final Provider<InputRegisterCodeContract.InputRegisterCodeView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public InputRegisterCodePresenterFactory(
      Provider<InputRegisterCodeContract.InputRegisterCodeModel2> modelProvider,
      Provider<InputRegisterCodeContract.InputRegisterCodeView> viewProvider,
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

  @Override
  public InputRegisterCodePresenter get() {
    // get adds no caching of its own; createPresenter builds a fresh presenter on every call, so
    // any reuse must come from the caller.
    return createPresenter();
  }

  public InputRegisterCodePresenter createPresenter() {
    // Argument order must match the presenter constructor: model, view, error handler,
    // application, image loader, app manager.
    return new InputRegisterCodePresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that returns the same factory the constructor would build, with the
   * arguments passed through in the same order.
   */
  public static Factory<InputRegisterCodePresenter> create(
      Provider<InputRegisterCodeContract.InputRegisterCodeModel2> modelProvider,
      Provider<InputRegisterCodeContract.InputRegisterCodeView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new InputRegisterCodePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
