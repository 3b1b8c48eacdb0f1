/*
 * Builds AccountPresenter objects for Dagger from six injected providers. The providers are stored
 * when the factory is built. Each get() asks every provider for a value and passes the values to a
 * new AccountPresenter. Nothing is cached here, so every call returns a fresh presenter, and
 * whether its dependencies are shared depends on the providers alone.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.norterix.orderscramble.mvp.contract.AccountContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountPresenterFactory implements Factory<AccountPresenter> {
  /**
   * None of the six providers is null-checked. A null provider only fails, with a
   * NullPointerException, when createPresenter calls it.
   */
  private final Provider<AccountContract.AccountModel2> modelProvider;

  private final Provider<AccountContract.AccountView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public AccountPresenterFactory(
      Provider<AccountContract.AccountModel2> modelProvider,
      Provider<AccountContract.AccountView> viewProvider,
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
   * Dagger calls this each time an AccountPresenter is needed. It delegates to createPresenter, so
   * both entry points build the presenter the same way.
   */
  @Override
  public AccountPresenter get() {
    return createPresenter();
  }

  public AccountPresenter createPresenter() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order: model, view, error handler, application, image loader, app manager.
    return new AccountPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor that returns the instance typed only as
   * Factory<AccountPresenter>.
   */
  public static Factory<AccountPresenter> create(
      Provider<AccountContract.AccountModel2> modelProvider,
      Provider<AccountContract.AccountView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new AccountPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
