/*
 * Declares one method through which a component injects a SettingActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.SettingActivity;

public interface SettingActivityInjector {
  void inject(SettingActivity activity);

}
