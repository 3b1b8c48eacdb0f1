/*
 * Declares one method through which a component injects a ReviewActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.ReviewActivity;

public interface ReviewActivityInjector {
    void inject(ReviewActivity activity);

}
