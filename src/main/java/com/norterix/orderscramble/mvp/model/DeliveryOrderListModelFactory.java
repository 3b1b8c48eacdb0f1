/*
 * Supplies DeliveryOrderListModel instances to Dagger. The three stored providers are read on
 * every get(). Their repository manager, Gson and Application are handed to the model's
 * constructor in that order. create() returns a new factory over the same providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderListModelFactory implements Factory<DeliveryOrderListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeliveryOrderListModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new model per call from the current provider values. No setter or injector runs
   * afterwards.
   */
  @Override
  public DeliveryOrderListModel get() {
    return new DeliveryOrderListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static Factory<DeliveryOrderListModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeliveryOrderListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
