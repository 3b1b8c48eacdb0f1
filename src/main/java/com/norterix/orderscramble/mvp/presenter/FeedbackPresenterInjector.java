/*
 * Writes four dependencies straight into a FeedbackPresenter's fields, which this class can reach
 * only because it shares the presenter's package; each method sets one field and leaves the rest
 * alone.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresenterInjector {
  public static void injectErrorHandler(FeedbackPresenter instance, RxErrorHandler errorHandler) {
    // Passing a null instance throws NullPointerException.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(FeedbackPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(FeedbackPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(FeedbackPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
