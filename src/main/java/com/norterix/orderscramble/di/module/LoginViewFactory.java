/*
 * Hands Dagger the login view held by LoginModule, reading it on every get and throwing
 * NullPointerException if it is null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.LoginContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<LoginContract.LoginView> {
  private final LoginModule module;

  public LoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.LoginView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; no validation of the module happens here.
   */
  public static Factory<LoginContract.LoginView> create(LoginModule module) {
    return new LoginViewFactory(module);
  }
}
