/*
 * Supplies DatePickerModel instances to Dagger. get() constructs the model with the repository
 * manager alone. It then uses DatePickerModelInjector to set the Gson and Application taken from
 * the stored providers. create() returns a new factory over the same providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatePickerModelFactory implements Factory<DatePickerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DatePickerModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatePickerModel get() {
    // Gson and Application are not constructor arguments here, so the model becomes complete only
    // after both inject calls below. They must stay before the return.
    DatePickerModel instance = new DatePickerModel(repositoryManagerProvider.get());
    DatePickerModelInjector.injectGson(instance, gsonProvider.get());
    DatePickerModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static Factory<DatePickerModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DatePickerModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
