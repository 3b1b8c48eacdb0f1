/*
 * Acts as the Dagger Factory for the login contract model: get pulls a LoginModel from the
 * provider, passes it through LoginModule.provideModel and returns it unchanged.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.LoginContract;
import com.norterix.orderscramble.mvp.model.LoginModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModule_ProvideModelFactory implements Factory<LoginContract.LoginModel2> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideModelFactory(LoginModule module, Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.LoginModel2 get() {
    // Null from provideModel throws NullPointerException with this message; nothing is cached, so
    // the provider decides sharing.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor only.
   */
  public static Factory<LoginContract.LoginModel2> create(
      LoginModule module, Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideModelFactory(module, modelProvider);
  }
}
