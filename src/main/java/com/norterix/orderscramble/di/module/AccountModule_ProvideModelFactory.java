/*
 * Supplies the account model as a Dagger Factory: each get pulls an AccountModel from the
 * provider, passes it through the module's provideModel and rejects a null result with
 * NullPointerException.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.AccountContract;
import com.norterix.orderscramble.mvp.model.AccountModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountModule_ProvideModelFactory implements Factory<AccountContract.AccountModel2> {
  private final AccountModule module;

  private final Provider<AccountModel> modelProvider;

  public AccountModule_ProvideModelFactory(AccountModule module, Provider<AccountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountContract.AccountModel2 get() {
    // Nothing is cached here, so whether repeated calls share one model depends only on the
    // provider given to the constructor.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountContract.AccountModel2> create(
      AccountModule module, Provider<AccountModel> modelProvider) {
    return new AccountModule_ProvideModelFactory(module, modelProvider);
  }
}
