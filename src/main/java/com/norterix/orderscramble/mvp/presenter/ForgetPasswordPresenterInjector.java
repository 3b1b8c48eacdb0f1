/*
 * Assigns four dependencies directly to fields of a ForgetPasswordPresenter that already exists,
 * relying on those fields being reachable from this package.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForgetPasswordPresenterInjector {
  public static void injectErrorHandler(ForgetPasswordPresenter instance,
      RxErrorHandler errorHandler) {
    // A null instance throws NullPointerException here, while a null argument is stored as is;
    // calling a method again simply overwrites its own field.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(ForgetPasswordPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(ForgetPasswordPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(ForgetPasswordPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
