/*
 * Declares one method through which a component injects a LaunchActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.LaunchActivity;

public interface LaunchActivityInjector {
    void inject(LaunchActivity activity);

}
