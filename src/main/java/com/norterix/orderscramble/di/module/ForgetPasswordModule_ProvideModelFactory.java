/*
 * Dagger factory for the forget-password model: each get() takes a ForgetPasswordModel from its
 * provider and passes it through ForgetPasswordModule.provideModel, so whether instances are
 * shared depends on that provider.
 */
package com.norterix.orderscramble.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgetPasswordModule_ProvideModelFactory implements Factory<com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordModel2> {
  private final ForgetPasswordModule module;

  private final Provider<com.norterix.orderscramble.mvp.model.ForgetPasswordModel> modelProvider;

  public ForgetPasswordModule_ProvideModelFactory(
      ForgetPasswordModule module, Provider<com.norterix.orderscramble.mvp.model.ForgetPasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordModel2 get() {
    // A null result fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordModel2> create(
      ForgetPasswordModule module,
      Provider<com.norterix.orderscramble.mvp.model.ForgetPasswordModel> modelProvider) {
    return new ForgetPasswordModule_ProvideModelFactory(module, modelProvider);
  }
}
