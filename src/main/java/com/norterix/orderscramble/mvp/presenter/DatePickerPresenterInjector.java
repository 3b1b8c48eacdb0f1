/*
 * Sets four dependencies on an existing DatePickerPresenter by direct field assignment, which
 * compiles only because those fields are visible within this package.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DatePickerPresenterInjector {
  public static void injectErrorHandler(DatePickerPresenter instance,
      RxErrorHandler errorHandler) {
    // A null instance throws NullPointerException here, while a null errorHandler is simply
    // stored; each method overwrites any earlier value of its own field and leaves the others
    // alone.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(DatePickerPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DatePickerPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DatePickerPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
