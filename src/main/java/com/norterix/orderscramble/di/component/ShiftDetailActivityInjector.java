/*
 * Declares one method through which a component injects a ShiftDetailActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.ShiftDetailActivity;

public interface ShiftDetailActivityInjector {
    void inject(ShiftDetailActivity activity);

}
