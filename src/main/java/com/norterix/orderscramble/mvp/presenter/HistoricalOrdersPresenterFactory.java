/*
 * Supplies HistoricalOrdersPresenter objects to a Dagger graph, passing the
 * HistoricalOrdersContract model and view and four framework dependencies directly into the
 * presenter's constructor. The factory keeps six providers fixed from construction onward; each
 * request calls every provider once and returns a newly built presenter, so the providers alone
 * decide whether presenters share dependency objects.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HistoricalOrdersPresenterFactory implements Factory<HistoricalOrdersPresenter> {
  private final Provider<HistoricalOrdersContract.HistoricalOrdersModel2> modelProvider;

  private final Provider<HistoricalOrdersContract.HistoricalOrdersContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores the providers exactly as passed; a null provider only fails later, when
   * createPresenter() calls it.
   */
  public HistoricalOrdersPresenterFactory(
      Provider<HistoricalOrdersContract.HistoricalOrdersModel2> modelProvider,
      Provider<HistoricalOrdersContract.HistoricalOrdersContractView> viewProvider,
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
  public HistoricalOrdersPresenter get() {
    // Delegates to createPresenter(), so no presenter is cached or reused.
    return createPresenter();
  }

  public HistoricalOrdersPresenter createPresenter() {
    // The arguments are evaluated left to right, so the model provider runs first and the
    // AppManager provider last; returned values go to the constructor unchecked.
    return new HistoricalOrdersPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static Factory<HistoricalOrdersPresenter> create(
      Provider<HistoricalOrdersContract.HistoricalOrdersModel2> modelProvider,
      Provider<HistoricalOrdersContract.HistoricalOrdersContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static equivalent of the public constructor, taking the six providers in the same order.
    return new HistoricalOrdersPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
