/*
 * Serves the phone contract model to Dagger: get asks the provider for a PhoneModel, runs it
 * through PhoneModule.provideModel and returns it after a null check.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.PhoneContract;
import com.norterix.orderscramble.mvp.model.PhoneModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneModule_ProvideModelFactory implements Factory<PhoneContract.PhoneModel2> {
  private final PhoneModule module;

  private final Provider<PhoneModel> modelProvider;

  public PhoneModule_ProvideModelFactory(PhoneModule module, Provider<PhoneModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhoneContract.PhoneModel2 get() {
    // A null result throws NullPointerException with this message; nothing is cached, so each call
    // reaches the provider again.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneContract.PhoneModel2> create(
      PhoneModule module, Provider<PhoneModel> modelProvider) {
    return new PhoneModule_ProvideModelFactory(module, modelProvider);
  }
}
