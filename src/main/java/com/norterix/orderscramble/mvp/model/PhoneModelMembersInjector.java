/*
 * Writes Gson and the Application straight into a PhoneModel's fields, which must stay reachable
 * from this package for these assignments to compile.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class PhoneModelMembersInjector {

    public static void injectGson(PhoneModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(PhoneModel instance, Application application) {
        instance.application = application;
    }
}
