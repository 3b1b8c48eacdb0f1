/*
 * Supplies the AccountView held by an AccountModule, reading it from the module on each request
 * and refusing a null result.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.AccountContract.AccountView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AccountModule_ProvideViewFactory implements Factory<AccountView> {
  private final AccountModule module;

  public AccountModule_ProvideViewFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountView get() {
    return provideView();
  }

  public AccountView provideView() {
    // Throws NullPointerException with this message when the module yields no view, so a missing
    // view fails at lookup rather than later.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountView> create(AccountModule module) {
    return new AccountModule_ProvideViewFactory(module);
  }
}
