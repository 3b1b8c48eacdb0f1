/*
 * Returns the password view stored in PasswordModule on every get, as a Dagger Factory, throwing
 * NullPointerException with the message below if that view is null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.PasswordContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordViewFactory implements Factory<PasswordContract.PasswordContractView> {
  private final PasswordModule module;

  /**
   * The module is only stored, so a null one fails at the first get.
   */
  public PasswordViewFactory(PasswordModule module) {
    this.module = module;
  }

  @Override
  public PasswordContract.PasswordContractView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PasswordContract.PasswordContractView> create(PasswordModule module) {
    return new PasswordViewFactory(module);
  }
}
