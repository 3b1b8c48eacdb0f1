package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.PasswordContract;
import com.norterix.orderscramble.mvp.model.PasswordModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PasswordPresenterFactory implements Factory<PasswordContract.PasswordContractModel> {
  private final PasswordModule module;

  private final Provider<PasswordModel> modelProvider;

  /**
   * Holds the module and provider; both are consulted each time get() is called.
   */
  public PasswordPresenterFactory(PasswordModule module, Provider<PasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PasswordContract.PasswordContractModel get() {
    // Null from providePresenter fails here, and each call pulls a model from the provider.
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PasswordContract.PasswordContractModel> create(
      PasswordModule module, Provider<PasswordModel> modelProvider) {
    return new PasswordPresenterFactory(module, modelProvider);
  }
}
