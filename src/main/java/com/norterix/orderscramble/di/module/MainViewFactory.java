/*
 * Reads the main view from MainModule whenever get runs, as a Dagger Factory, and throws
 * NullPointerException with the message below if the module holds null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MainContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<MainContract.MainView> {
  private final MainModule module;

  public MainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.MainView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Plain wrapper around the constructor.
   */
  public static Factory<MainContract.MainView> create(MainModule module) {
    return new MainViewFactory(module);
  }
}
