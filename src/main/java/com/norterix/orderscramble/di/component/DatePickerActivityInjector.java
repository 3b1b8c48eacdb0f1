/*
 * Declares one method through which a component injects a DatePickerActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.DatePickerActivity;

public interface DatePickerActivityInjector {
    void inject(DatePickerActivity activity);

}
