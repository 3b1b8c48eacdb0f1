/*
 * Declares one method through which a component injects a PhoneActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.PhoneActivity;

public interface PhoneActivityInjector {
  void inject(PhoneActivity activity);

}
