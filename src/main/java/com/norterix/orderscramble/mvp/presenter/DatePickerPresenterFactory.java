/*
 * Builds DatePickerPresenter objects for a Dagger graph in two stages: the model and view go to
 * the constructor, then the error handler, Application, ImageLoader and AppManager are written
 * into the new object through DatePickerPresenterInjector. The six providers are fixed when the
 * factory is made and read again on every get(), so each call yields a new presenter built from
 * whatever the providers return at that moment.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.DatePickerContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DatePickerPresenterFactory implements Factory<DatePickerPresenter> {
  private final Provider<DatePickerContract.DatePickerModel2> modelProvider;

  private final Provider<DatePickerContract.DatePickerView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only stores the providers; none of them is called until a presenter is requested.
   */
  public DatePickerPresenterFactory(
      Provider<DatePickerContract.DatePickerModel2> modelProvider,
      Provider<DatePickerContract.DatePickerView> viewProvider,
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
  public DatePickerPresenter get() {
    // Delegates to createPresenter() without caching, so two calls give two distinct presenters.
    return createPresenter();
  }

  public DatePickerPresenter createPresenter() {
    // Java evaluates arguments left to right, so the model provider is asked before the view
    // provider.
    DatePickerPresenter instance =
        new DatePickerPresenter(modelProvider.get(), viewProvider.get());
    // These four writes run only after the constructor has returned, so code inside the
    // constructor cannot get these values from this factory; whatever each provider returns, null
    // included, is stored unchecked.
    DatePickerPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DatePickerPresenterInjector.injectApplication(instance, applicationProvider.get());
    DatePickerPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DatePickerPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static Factory<DatePickerPresenter> create(
      Provider<DatePickerContract.DatePickerModel2> modelProvider,
      Provider<DatePickerContract.DatePickerView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static equivalent of the public constructor, taking the six providers in the same order.
    return new DatePickerPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
