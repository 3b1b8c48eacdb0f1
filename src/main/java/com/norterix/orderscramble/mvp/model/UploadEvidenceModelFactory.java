/*
 * Supplies UploadEvidenceModel instances to Dagger. The stored providers are read on each get().
 * The repository manager, Gson and Application they return are passed to the model's constructor.
 * create() is a static shortcut building the factory from the same three providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadEvidenceModelFactory implements Factory<UploadEvidenceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UploadEvidenceModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves the providers anew, and no injector runs afterwards.
   */
  @Override
  public UploadEvidenceModel get() {
    return new UploadEvidenceModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static Factory<UploadEvidenceModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UploadEvidenceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
