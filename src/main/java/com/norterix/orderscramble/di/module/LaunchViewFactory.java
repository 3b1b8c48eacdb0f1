/*
 * Returns the view stored in LaunchModule on every get call, as a Dagger Factory, and throws
 * NullPointerException with the message below if that view is null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.LaunchContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchViewFactory implements Factory<LaunchContract.LaunchView> {
  private final LaunchModule module;

  /**
   * Only keeps the module; the view is read lazily in get.
   */
  public LaunchViewFactory(LaunchModule module) {
    this.module = module;
  }

  @Override
  public LaunchContract.LaunchView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LaunchContract.LaunchView> create(LaunchModule module) {
    return new LaunchViewFactory(module);
  }
}
