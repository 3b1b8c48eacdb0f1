/*
 * Declares one method through which a component injects a FullScreenMapActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.FullScreenMapActivity;

public interface FullScreenMapActivityInjector {
    void inject(FullScreenMapActivity activity);

}
