/*
 * Declares one method through which a component injects a DeliveryOrderListDetailActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.DeliveryOrderListDetailActivity;

public interface DeliveryOrderListDetailActivityInjector {
    void inject(DeliveryOrderListDetailActivity activity);

}
