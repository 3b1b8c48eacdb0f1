/*
 * Writes four dependencies into an already constructed PasswordPresenter, with each method
 * assigning one field.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PasswordPresenterMembersInjector {

    /**
     * The assignment compiles because the presenter's fields are visible within this package. A
     * repeated call simply replaces the previous value, and no check is made on the value passed
     * in.
     */
    public static void injectErrorHandler(PasswordPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(PasswordPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(PasswordPresenter instance,
                                         com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(PasswordPresenter instance, com.jess.arms.integration.AppManager appManager) {
        instance.appManager = appManager;
    }
}
