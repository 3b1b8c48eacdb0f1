/*
 * Yields a ChangePasswordModel2 by taking a ChangePasswordModel from the supplied provider and
 * passing it through ChangePasswordModule.provideModel. Each get() asks the provider again, so
 * whether callers share one model depends on that provider's scoping.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ChangePasswordContract;
import com.norterix.orderscramble.mvp.model.ChangePasswordModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ChangePasswordModule_ProvideModelFactory implements Factory<ChangePasswordContract.ChangePasswordModel2> {
  private final ChangePasswordModule module;

  // Source of the concrete model; it is queried on every provideModel call, not once at
  // construction.
  private final Provider<ChangePasswordModel> modelProvider;

  public ChangePasswordModule_ProvideModelFactory(ChangePasswordModule module,
      Provider<ChangePasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChangePasswordContract.ChangePasswordModel2 get() {
    return provideModel();
  }

  public ChangePasswordContract.ChangePasswordModel2 provideModel() {
    // A null from either the provider or the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePasswordContract.ChangePasswordModel2> create(ChangePasswordModule module,
      Provider<ChangePasswordModel> modelProvider) {
    return new ChangePasswordModule_ProvideModelFactory(module, modelProvider);
  }
}
