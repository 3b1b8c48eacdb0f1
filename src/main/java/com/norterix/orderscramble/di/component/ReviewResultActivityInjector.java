/*
 * Declares one method through which a component injects a ReviewResultActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.ReviewResultActivity;

public interface ReviewResultActivityInjector {
    void inject(ReviewResultActivity activity);

}
