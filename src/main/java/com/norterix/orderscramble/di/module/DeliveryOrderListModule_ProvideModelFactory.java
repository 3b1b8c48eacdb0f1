/*
 * Dagger factory for the list model: each get() takes a DeliveryOrderListModel from its provider
 * and passes it through DeliveryOrderListModule.provideModel, so whether instances are shared
 * depends on that provider.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract.DeliveryOrderListModel2;
import com.norterix.orderscramble.mvp.model.DeliveryOrderListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeliveryOrderListModule_ProvideModelFactory implements Factory<DeliveryOrderListModel2> {
  private final DeliveryOrderListModule module;

  private final Provider<DeliveryOrderListModel> modelProvider;

  public DeliveryOrderListModule_ProvideModelFactory(
      DeliveryOrderListModule module, Provider<DeliveryOrderListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeliveryOrderListModel2 get() {
    // A null result fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryOrderListModel2> create(
      DeliveryOrderListModule module, Provider<DeliveryOrderListModel> modelProvider) {
    return new DeliveryOrderListModule_ProvideModelFactory(module, modelProvider);
  }
}
