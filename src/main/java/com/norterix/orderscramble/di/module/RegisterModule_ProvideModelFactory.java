/*
 * Turns a RegisterModel supplied by the injected provider into a RegisterModel2 via
 * RegisterModule.provideModel, calling the provider afresh on every get().
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.RegisterContract;
import com.norterix.orderscramble.mvp.model.RegisterModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RegisterModule_ProvideModelFactory implements Factory<RegisterContract.RegisterModel2> {
  private final RegisterModule module;

  // Whether repeated requests share one RegisterModel is decided by this provider, not by the
  // factory.
  private final Provider<RegisterModel> modelProvider;

  public RegisterModule_ProvideModelFactory(RegisterModule module,
      Provider<RegisterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegisterContract.RegisterModel2 get() {
    return provideModel();
  }

  public RegisterContract.RegisterModel2 provideModel() {
    // Throws NullPointerException with this message if a null reaches here from the provider or
    // the module.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.RegisterModel2> create(RegisterModule module,
      Provider<RegisterModel> modelProvider) {
    return new RegisterModule_ProvideModelFactory(module, modelProvider);
  }
}
