package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ShiftDetailModel instances to Dagger. The three providers kept by the constructor are
 * read on each get(). Their values go directly into the ShiftDetailModel constructor, which needs
 * the Application for its status requests. create() returns a new factory over the same providers.
 */
public final class ShiftDetailModelFactory implements Factory<ShiftDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ShiftDetailModelFactory(
          Provider<IRepositoryManager> repositoryManagerProvider,
          Provider<Gson> gsonProvider,
          Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No field injection follows construction; all three dependencies are constructor arguments.
   */
  @Override
  public ShiftDetailModel get() {
    return new ShiftDetailModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static Factory<ShiftDetailModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ShiftDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
