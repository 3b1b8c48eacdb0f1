/*
 * Declares one method through which a component injects a PasswordActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.PasswordActivity;

public interface PasswordActivityInjector {
  void inject(PasswordActivity activity);

}
