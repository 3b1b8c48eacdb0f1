/*
 * Writes Gson and the Application straight into a PasswordModel's fields, so those fields must
 * stay reachable from this package for these assignments to compile.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class PasswordModelMembersInjector {

    public static void injectGson(PasswordModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(PasswordModel instance, Application application) {
        instance.application = application;
    }
}
