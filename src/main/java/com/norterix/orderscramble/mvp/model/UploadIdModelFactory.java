/*
 * Supplies UploadIdModel instances to Dagger. The constructor stores three providers. Each get()
 * pulls a repository manager, Gson and Application from them into the UploadIdModel constructor.
 * create() is a static shortcut building a factory over the same providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadIdModelFactory implements Factory<UploadIdModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UploadIdModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves every provider at call time and passes all three values straight to the constructor.
   */
  @Override
  public UploadIdModel get() {
    return new UploadIdModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static Factory<UploadIdModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UploadIdModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
