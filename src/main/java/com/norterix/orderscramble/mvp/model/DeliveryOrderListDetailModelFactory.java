/*
 * Supplies DeliveryOrderListDetailModel instances to Dagger. Three providers are kept from
 * construction. On each get() they yield the repository manager, Gson and Application that go
 * straight into the model's constructor. create() is a static entry point that builds the factory
 * from the same providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderListDetailModelFactory implements Factory<DeliveryOrderListDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeliveryOrderListDetailModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * All three dependencies are passed through the constructor, so no field injection follows. Each
   * call asks the providers afresh.
   */
  @Override
  public DeliveryOrderListDetailModel get() {
    return new DeliveryOrderListDetailModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static Factory<DeliveryOrderListDetailModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeliveryOrderListDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
