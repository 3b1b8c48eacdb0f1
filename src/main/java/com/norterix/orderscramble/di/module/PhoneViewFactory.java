/*
 * Gives Dagger the phone view stored in PhoneModule, reading it on each get and throwing
 * NullPointerException with the message below if it is null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.PhoneContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneViewFactory implements Factory<PhoneContract.PhoneView> {
  private final PhoneModule module;

  public PhoneViewFactory(PhoneModule module) {
    this.module = module;
  }

  @Override
  public PhoneContract.PhoneView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the module is not checked.
   */
  public static Factory<PhoneContract.PhoneView> create(PhoneModule module) {
    return new PhoneViewFactory(module);
  }
}
