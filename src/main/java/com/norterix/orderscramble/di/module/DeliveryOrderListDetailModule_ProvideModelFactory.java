/*
 * Dagger factory for the detail model: each get() takes a DeliveryOrderListDetailModel from its
 * provider and passes it through the module's provideModel. Because the provider is asked on every
 * call, whether the instance is shared depends on that provider.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DeliveryOrderListDetailContract;
import com.norterix.orderscramble.mvp.model.DeliveryOrderListDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeliveryOrderListDetailModule_ProvideModelFactory implements Factory<DeliveryOrderListDetailContract.DeliveryOrderDetailModel> {
  private final DeliveryOrderListDetailModule module;

  private final Provider<DeliveryOrderListDetailModel> modelProvider;

  public DeliveryOrderListDetailModule_ProvideModelFactory(
      DeliveryOrderListDetailModule module,
      Provider<DeliveryOrderListDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeliveryOrderListDetailContract.DeliveryOrderDetailModel get() {
    // A null from provideModel fails here with a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryOrderListDetailContract.DeliveryOrderDetailModel> create(
      DeliveryOrderListDetailModule module,
      Provider<DeliveryOrderListDetailModel> modelProvider) {
    return new DeliveryOrderListDetailModule_ProvideModelFactory(module, modelProvider);
  }
}
