/*
 * Dagger factory that returns the view held by ForgetPasswordModule, the same instance on every
 * get().
 */
package com.norterix.orderscramble.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordModule_ProvideViewFactory implements Factory<com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordContractView> {
  private final ForgetPasswordModule module;

  public ForgetPasswordModule_ProvideViewFactory(ForgetPasswordModule module) {
    this.module = module;
  }

  @Override
  public com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordContractView get() {
    // Fails with a NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordContractView> create(
      ForgetPasswordModule module) {
    return new ForgetPasswordModule_ProvideViewFactory(module);
  }
}
