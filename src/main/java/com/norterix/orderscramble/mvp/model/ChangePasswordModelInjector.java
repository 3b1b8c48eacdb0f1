/*
 * Assigns the gson and application fields of an already constructed ChangePasswordModel directly.
 * ChangePasswordModelFactory calls both methods right after construction.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class ChangePasswordModelInjector {
  public static void injectGson(ChangePasswordModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(ChangePasswordModel instance, Application application) {
    instance.application = application;
  }
}
