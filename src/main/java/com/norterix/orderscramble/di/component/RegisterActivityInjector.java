/*
 * Declares one method through which a component injects a RegisterActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.RegisterActivity;

public interface RegisterActivityInjector {
  void inject(RegisterActivity activity);

}
