/*
 * Serves the RegisterView stored in a RegisterModule, looking it up through the module on each
 * request without caching.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.RegisterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RegisterModule_ProvideViewFactory implements Factory<RegisterContract.RegisterView> {
  private final RegisterModule module;

  public RegisterModule_ProvideViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.RegisterView get() {
    return provideView();
  }

  public RegisterContract.RegisterView provideView() {
    // Null is refused with NullPointerException, so a module built without a view fails here
    // rather than in the screen that uses it.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.RegisterView> create(RegisterModule module) {
    return new RegisterModule_ProvideViewFactory(module);
  }
}
