/*
 * Declares the injection method that DaggerUploadHealthComponent implements and its Builder
 * returns.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.UploadHealthActivity;

public interface UploadHealthActivityInjector {
  void inject(UploadHealthActivity activity);

}
