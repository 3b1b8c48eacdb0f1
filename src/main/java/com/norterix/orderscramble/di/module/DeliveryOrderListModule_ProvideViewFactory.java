/*
 * Dagger factory that returns the view held by DeliveryOrderListModule, the same instance on every
 * get().
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract.DeliveryOrderListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryOrderListModule_ProvideViewFactory implements Factory<DeliveryOrderListView> {
  private final DeliveryOrderListModule module;

  public DeliveryOrderListModule_ProvideViewFactory(DeliveryOrderListModule module) {
    this.module = module;
  }

  @Override
  public DeliveryOrderListView get() {
    // Fails with a NullPointerException if the module holds a null view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryOrderListView> create(DeliveryOrderListModule module) {
    return new DeliveryOrderListModule_ProvideViewFactory(module);
  }
}
