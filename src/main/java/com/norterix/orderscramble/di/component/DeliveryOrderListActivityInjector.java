/*
 * Declares one method through which a component injects a DeliveryOrderListActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.DeliveryOrderListActivity;

public interface DeliveryOrderListActivityInjector {
    void inject(DeliveryOrderListActivity activity);

}
