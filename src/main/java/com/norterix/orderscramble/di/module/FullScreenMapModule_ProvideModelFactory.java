/*
 * Dagger factory for the full-screen map model: each get() takes a FullScreenMapModel from its
 * provider and passes it through FullScreenMapModule.provideModel, so whether instances are shared
 * depends on that provider.
 */
package com.norterix.orderscramble.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullScreenMapModule_ProvideModelFactory implements Factory<com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapModel2> {
  private final FullScreenMapModule module;

  private final Provider<com.norterix.orderscramble.mvp.model.FullScreenMapModel> modelProvider;

  public FullScreenMapModule_ProvideModelFactory(
      FullScreenMapModule module,
      Provider<com.norterix.orderscramble.mvp.model.FullScreenMapModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapModel2 get() {
    // A null result fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapModel2> create(
      FullScreenMapModule module,
      Provider<com.norterix.orderscramble.mvp.model.FullScreenMapModel> modelProvider) {
    return new FullScreenMapModule_ProvideModelFactory(module, modelProvider);
  }
}
