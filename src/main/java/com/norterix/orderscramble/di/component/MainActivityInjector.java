/*
 * Declares one method through which a component injects a MainActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);

}
