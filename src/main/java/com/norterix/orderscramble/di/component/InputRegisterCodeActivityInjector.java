/*
 * Declares one method through which a component injects an InputRegisterCodeActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.InputRegisterCodeActivity;

public interface InputRegisterCodeActivityInjector {
  void inject(InputRegisterCodeActivity activity);

}
