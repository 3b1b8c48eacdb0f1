/*
 * Declares one method through which a component injects an UploadIdActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.UploadIdActivity;

public interface UploadIdActivityInjector {
  void inject(UploadIdActivity activity);

}
