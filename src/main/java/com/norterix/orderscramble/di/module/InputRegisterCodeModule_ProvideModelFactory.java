/*
 * Produces the register-code model for Dagger: get takes an InputRegisterCodeModel from the
 * provider, hands it to the module's provideModel and returns the result as the contract
 * interface.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract;
import com.norterix.orderscramble.mvp.model.InputRegisterCodeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InputRegisterCodeModule_ProvideModelFactory
    implements Factory<InputRegisterCodeContract.InputRegisterCodeModel2> {
  private final InputRegisterCodeModule module;

  private final Provider<InputRegisterCodeModel> modelProvider;

  public InputRegisterCodeModule_ProvideModelFactory(
      InputRegisterCodeModule module, Provider<InputRegisterCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public InputRegisterCodeContract.InputRegisterCodeModel2 get() {
    // A null from provideModel raises NullPointerException with this message, so a null model
    // never leaves the factory.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly; both arguments are stored without checks.
   */
  public static Factory<InputRegisterCodeContract.InputRegisterCodeModel2> create(
      InputRegisterCodeModule module, Provider<InputRegisterCodeModel> modelProvider) {
    return new InputRegisterCodeModule_ProvideModelFactory(module, modelProvider);
  }
}
