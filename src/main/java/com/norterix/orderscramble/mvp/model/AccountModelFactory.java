/*
 * Supplies AccountModel instances through Dagger's Factory interface. The constructor only stores
 * three providers. Each get() call pulls a repository manager, a Gson and an Application from them
 * and passes all three to the AccountModel constructor. The static create() wraps the same three
 * providers in a new factory.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountModelFactory implements Factory<AccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AccountModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The providers are queried on every call rather than at construction, so each model gets
   * whatever its providers hand out at that moment.
   */
  @Override
  public AccountModel get() {
    return new AccountModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static Factory<AccountModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AccountModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
