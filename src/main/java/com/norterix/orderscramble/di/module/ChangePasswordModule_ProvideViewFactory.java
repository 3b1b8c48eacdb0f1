/*
 * Hands out the view stored in a ChangePasswordModule, re-reading it from the module on every
 * get() rather than caching it.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ChangePasswordContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ChangePasswordModule_ProvideViewFactory implements Factory<ChangePasswordContract.ChangePasswordView> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_ProvideViewFactory(ChangePasswordModule module) {
    this.module = module;
  }

  @Override
  public ChangePasswordContract.ChangePasswordView get() {
    return provideView();
  }

  public ChangePasswordContract.ChangePasswordView provideView() {
    // Fails with NullPointerException when the module was built with a null view, so the error
    // surfaces at injection time.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static entry point equivalent to the constructor.
  public static Factory<ChangePasswordContract.ChangePasswordView> create(
      ChangePasswordModule module) {
    return new ChangePasswordModule_ProvideViewFactory(module);
  }
}
