/*
 * Dagger factory that hands out the view stored in a DeliveryOrderListDetailModule, returning the
 * same instance on every get().
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DeliveryOrderListDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryOrderListDetailModule_ProvideViewFactory implements Factory<DeliveryOrderListDetailContract.DeliveryOrderDetailView> {
  private final DeliveryOrderListDetailModule module;

  public DeliveryOrderListDetailModule_ProvideViewFactory(DeliveryOrderListDetailModule module) {
    this.module = module;
  }

  @Override
  public DeliveryOrderListDetailContract.DeliveryOrderDetailView get() {
    // Fails with a NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryOrderListDetailContract.DeliveryOrderDetailView> create(
      DeliveryOrderListDetailModule module) {
    return new DeliveryOrderListDetailModule_ProvideViewFactory(module);
  }
}
