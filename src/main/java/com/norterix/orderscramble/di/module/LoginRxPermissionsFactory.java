/*
 * Gives Dagger an RxPermissions by calling LoginModule.provideRxPermissions on each get, which
 * builds a new instance from the login view's activity every time.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginRxPermissionsFactory implements Factory<RxPermissions> {
  private final LoginModule module;

  /**
   * The module is read only inside get, so problems with its view show up there.
   */
  public LoginRxPermissionsFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return Preconditions.checkNotNull(
        module.provideRxPermissions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(LoginModule module) {
    return new LoginRxPermissionsFactory(module);
  }
}
