/*
 * Declares one method through which a component injects a LoginActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.LoginActivity;

public interface LoginActivityInjector {
  void inject(LoginActivity activity);

}
