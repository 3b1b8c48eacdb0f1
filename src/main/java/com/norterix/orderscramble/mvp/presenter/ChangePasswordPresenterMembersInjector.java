/*
 * Assigns four dependencies straight into the fields of an existing ChangePasswordPresenter, with
 * one static method per field.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangePasswordPresenterMembersInjector {

    /**
     * The field is written directly, which compiles only because it is not private and this class
     * shares the presenter's package; a later call overwrites an earlier value.
     */
    public static void injectErrorHandler(ChangePasswordPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(ChangePasswordPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(ChangePasswordPresenter instance,
                                         com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(ChangePasswordPresenter instance, com.jess.arms.integration.AppManager appManager) {
        instance.appManager = appManager;
    }

}
