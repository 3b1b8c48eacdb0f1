/*
 * Exposes the launch model as a Dagger Factory whose get asks the provider for a LaunchModel,
 * sends it through the module's provideModel and returns it typed as the contract interface.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.LaunchContract;
import com.norterix.orderscramble.mvp.model.LaunchModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LaunchModule_ProvideModelFactory implements Factory<LaunchContract.LaunchModel2> {
  private final LaunchModule module;

  /**
   * Queried on every get call; this class keeps no reference to earlier results.
   */
  private final Provider<LaunchModel> modelProvider;

  public LaunchModule_ProvideModelFactory(LaunchModule module, Provider<LaunchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LaunchContract.LaunchModel2 get() {
    // Null from provideModel throws here instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<LaunchContract.LaunchModel2> create(
      LaunchModule module, Provider<LaunchModel> modelProvider) {
    return new LaunchModule_ProvideModelFactory(module, modelProvider);
  }
}
