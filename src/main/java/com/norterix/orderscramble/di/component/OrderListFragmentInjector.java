/*
 * Declares one method through which a component injects an OrderListFragment.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.fragment.OrderListFragment;

public interface OrderListFragmentInjector {
    void inject(OrderListFragment orderListFragment);
}
