/*
 * Feeds the order-list contract model to Dagger: each get pulls an OrderListModel from the
 * provider, passes it through OrderListModule.provideModel and returns it if non-null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.OrderListContract;
import com.norterix.orderscramble.mvp.model.OrderListModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderListModule_ProvideModelFactory
    implements Factory<OrderListContract.OrderListContractModel> {
  private final OrderListModule module;

  /**
   * Called once per get; the factory keeps no copy, so instance sharing depends on this provider.
   */
  private final Provider<OrderListModel> modelProvider;

  public OrderListModule_ProvideModelFactory(
      OrderListModule module, Provider<OrderListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderListContract.OrderListContractModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory over the given module and provider without checking either.
   */
  public static Factory<OrderListContract.OrderListContractModel> create(
      OrderListModule module, Provider<OrderListModel> modelProvider) {
    return new OrderListModule_ProvideModelFactory(module, modelProvider);
  }
}
