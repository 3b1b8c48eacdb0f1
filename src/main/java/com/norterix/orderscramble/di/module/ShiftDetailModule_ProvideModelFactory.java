/*
 * Provides an OrderDetailModel backed by a ShiftDetailModel: each get() pulls one from the
 * provider and passes it through ShiftDetailModule.provideModel, which returns it unchanged under
 * the order-detail contract type.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.OrderDetailContract;
import com.norterix.orderscramble.mvp.model.ShiftDetailModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ShiftDetailModule_ProvideModelFactory implements Factory<OrderDetailContract.OrderDetailModel> {
  private final ShiftDetailModule module;

  // Queried on every call, so sharing of the ShiftDetailModel depends on this provider's scoping.
  private final Provider<ShiftDetailModel> modelProvider;

  public ShiftDetailModule_ProvideModelFactory(ShiftDetailModule module,
      Provider<ShiftDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderDetailContract.OrderDetailModel get() {
    return provideModel();
  }

  public OrderDetailContract.OrderDetailModel provideModel() {
    // Null from either step throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailContract.OrderDetailModel> create(ShiftDetailModule module,
      Provider<ShiftDetailModel> modelProvider) {
    return new ShiftDetailModule_ProvideModelFactory(module, modelProvider);
  }
}
