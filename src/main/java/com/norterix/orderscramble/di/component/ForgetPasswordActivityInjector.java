/*
 * Declares one method through which a component injects a ForgetPasswordActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.ForgetPasswordActivity;

public interface ForgetPasswordActivityInjector {
  void inject(ForgetPasswordActivity activity);

}
