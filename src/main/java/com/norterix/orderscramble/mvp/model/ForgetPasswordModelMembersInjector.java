/*
 * Writes Gson and the Application straight into a ForgetPasswordModel's fields, so those fields
 * must stay reachable from this package for these assignments to compile.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class ForgetPasswordModelMembersInjector {

    public static void injectGson(ForgetPasswordModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(ForgetPasswordModel instance, Application application) {
        instance.application = application;
    }
}
