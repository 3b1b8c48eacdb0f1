/*
 * Provides the password contract model to Dagger by passing the PasswordModel from the provider
 * through PasswordModule.provideModel, which hands it back unchanged.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.PasswordContract;
import com.norterix.orderscramble.mvp.model.PasswordModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PasswordModule_ProvideModelFactory implements Factory<PasswordContract.PasswordContractModel> {
  /**
   * Fixed at construction; its provideModel only widens the model to the contract interface.
   */
  private final PasswordModule module;

  /**
   * No cache sits in front of it, so whether models are shared across get calls is decided by this
   * provider.
   */
  private final Provider<PasswordModel> modelProvider;

  public PasswordModule_ProvideModelFactory(PasswordModule module, Provider<PasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PasswordContract.PasswordContractModel get() {
    // Null from provideModel fails here, and each call pulls a model from the provider.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PasswordContract.PasswordContractModel> create(
      PasswordModule module, Provider<PasswordModel> modelProvider) {
    return new PasswordModule_ProvideModelFactory(module, modelProvider);
  }
}
