/*
 * Assigns four dependencies into the fields of an existing PhonePresenter, with one static method
 * per field.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhonePresenterMembersInjector {

    /**
     * Direct field access compiles here because the fields are not private and both classes share
     * a package; calling again overwrites the field.
     */
    public static void injectErrorHandler(PhonePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(PhonePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(PhonePresenter instance,
                                         com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(PhonePresenter instance, com.jess.arms.integration.AppManager appManager) {
        instance.appManager = appManager;
    }

}
