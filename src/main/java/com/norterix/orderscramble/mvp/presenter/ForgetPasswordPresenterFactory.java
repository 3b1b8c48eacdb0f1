/*
 * Produces ForgetPasswordPresenter objects for a Dagger graph: the ForgetPasswordContract model
 * and view are passed to the constructor, and the error handler, Application, ImageLoader and
 * AppManager are then placed into the new object by ForgetPasswordPresenterInjector. The providers
 * are captured once when the factory is made, and every get() draws from each of them once to
 * assemble a fresh presenter.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.ForgetPasswordContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForgetPasswordPresenterFactory implements Factory<ForgetPasswordPresenter> {
  private final Provider<ForgetPasswordContract.ForgetPasswordModel2> modelProvider;

  private final Provider<ForgetPasswordContract.ForgetPasswordContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores the providers without resolving them; values are fetched only inside createPresenter().
   */
  public ForgetPasswordPresenterFactory(
      Provider<ForgetPasswordContract.ForgetPasswordModel2> modelProvider,
      Provider<ForgetPasswordContract.ForgetPasswordContractView> viewProvider,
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
  public ForgetPasswordPresenter get() {
    // Delegates without caching, so repeated calls return distinct presenters.
    return createPresenter();
  }

  public ForgetPasswordPresenter createPresenter() {
    // Only the model and view reach the constructor, model first because arguments are evaluated
    // left to right.
    ForgetPasswordPresenter instance =
        new ForgetPasswordPresenter(modelProvider.get(), viewProvider.get());
    // The four field writes follow the constructor, so none of these values is available to code
    // the constructor runs; each provider result, null included, is stored as returned.
    ForgetPasswordPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ForgetPasswordPresenterInjector.injectApplication(instance, applicationProvider.get());
    ForgetPasswordPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ForgetPasswordPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static Factory<ForgetPasswordPresenter> create(
      Provider<ForgetPasswordContract.ForgetPasswordModel2> modelProvider,
      Provider<ForgetPasswordContract.ForgetPasswordContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static shortcut that forwards the six providers unchanged to the public constructor.
    return new ForgetPasswordPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
