/*
 * Dagger factory that returns the view held by FullScreenMapModule, the same instance on every
 * get().
 */
package com.norterix.orderscramble.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FullScreenMapModule_ProvideViewFactory implements Factory<com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapContractView> {
  private final FullScreenMapModule module;

  public FullScreenMapModule_ProvideViewFactory(FullScreenMapModule module) {
    this.module = module;
  }

  @Override
  public com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapContractView get() {
    // Fails with a NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapContractView> create(
      FullScreenMapModule module) {
    return new FullScreenMapModule_ProvideViewFactory(module);
  }
}
