/*
 * Declares one method through which a component injects a ChangePasswordActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.ChangePasswordActivity;

public interface ChangePasswordActivityInjector {
  void inject(ChangePasswordActivity activity);

}
