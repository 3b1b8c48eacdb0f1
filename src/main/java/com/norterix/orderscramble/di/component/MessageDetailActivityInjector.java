/*
 * Declares one method through which a component injects a MessageDetailActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.MessageDetailActivity;

public interface MessageDetailActivityInjector {
    void inject(MessageDetailActivity activity);

}
