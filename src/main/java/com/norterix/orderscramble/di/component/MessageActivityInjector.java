/*
 * Declares one method through which a component injects a MessageActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.MessageActivity;

public interface MessageActivityInjector {
    void inject(MessageActivity activity);

}
