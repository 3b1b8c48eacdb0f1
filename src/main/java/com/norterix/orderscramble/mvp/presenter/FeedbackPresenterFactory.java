/*
 * Builds FeedbackPresenter objects for a Dagger graph in two steps: all six dependencies go to the
 * constructor, and then the error handler, Application, ImageLoader and AppManager are assigned
 * again through FeedbackPresenterInjector. Because of that second step, each get() calls those
 * four providers twice, and the injected fields hold the values returned by the second calls.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.mvp.contract.FeedbackContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final Provider<FeedbackContract.FeedbackDataSource> modelProvider;

  private final Provider<FeedbackContract.FeedbackView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only stores the providers; none of them is called before a presenter is requested.
   */
  public FeedbackPresenterFactory(
      Provider<FeedbackContract.FeedbackDataSource> modelProvider,
      Provider<FeedbackContract.FeedbackView> viewProvider,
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
  public FeedbackPresenter get() {
    // Delegates to createPresenter(), so each call builds a new presenter.
    return createPresenter();
  }

  public FeedbackPresenter createPresenter() {
    // The constructor receives the model, the view and the four other dependencies, evaluated left
    // to right.
    FeedbackPresenter instance =
        new FeedbackPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get());
    // These assignments happen after the constructor returns and replace any value the constructor
    // left in these fields; if a provider hands out a new object per call, the constructor
    // argument and the stored field are different objects.
    FeedbackPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FeedbackPresenterInjector.injectApplication(instance, applicationProvider.get());
    FeedbackPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FeedbackPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static Factory<FeedbackPresenter> create(
      Provider<FeedbackContract.FeedbackDataSource> modelProvider,
      Provider<FeedbackContract.FeedbackView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Static equivalent of the public constructor, taking the six providers in the same order.
    return new FeedbackPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
