/*
 * Hands out the order-list view stored in OrderListModule each time get is called, as a Dagger
 * Factory, and rejects a null view with NullPointerException.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.OrderListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListViewFactory implements Factory<OrderListContract.OrderListView> {
  private final OrderListModule module;

  /**
   * Keeps the module; the view is read in get.
   */
  public OrderListViewFactory(OrderListModule module) {
    this.module = module;
  }

  @Override
  public OrderListContract.OrderListView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderListContract.OrderListView> create(OrderListModule module) {
    return new OrderListViewFactory(module);
  }
}
