/*
 * Supplies ChangePasswordModel instances to Dagger in two stages. The model is first built with
 * only the repository manager. ChangePasswordModelInjector then assigns its Gson and Application
 * fields from the stored providers. create() is a static shortcut that returns a factory over the
 * same three providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordModelFactory implements Factory<ChangePasswordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChangePasswordModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChangePasswordModel get() {
    // The constructor receives only the repository manager, so the Gson and Application arrive
    // solely through the two inject calls below. Both calls must run before the instance is
    // returned.
    ChangePasswordModel instance = new ChangePasswordModel(repositoryManagerProvider.get());
    ChangePasswordModelInjector.injectGson(instance, gsonProvider.get());
    ChangePasswordModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static Factory<ChangePasswordModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ChangePasswordModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
