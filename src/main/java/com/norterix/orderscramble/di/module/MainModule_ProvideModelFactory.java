/*
 * Provides the main contract model to Dagger: each get asks the provider for a MainModel, passes
 * it through MainModule.provideModel and returns it after a null check.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MainContract;
import com.norterix.orderscramble.mvp.model.MainModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideModelFactory implements Factory<MainContract.MainModel2> {
  private final MainModule module;

  /**
   * Held for the factory's lifetime and called again on every get; any scoping lives in this
   * provider.
   */
  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.MainModel2 get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.MainModel2> create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideModelFactory(module, modelProvider);
  }
}
