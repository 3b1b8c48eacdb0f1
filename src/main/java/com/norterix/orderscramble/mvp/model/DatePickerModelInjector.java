/*
 * Writes the gson and application fields of an existing DatePickerModel by plain field assignment.
 * DatePickerModelFactory invokes both after constructing the model.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DatePickerModelInjector {
  public static void injectGson(DatePickerModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DatePickerModel instance, Application application) {
    instance.application = application;
  }
}
