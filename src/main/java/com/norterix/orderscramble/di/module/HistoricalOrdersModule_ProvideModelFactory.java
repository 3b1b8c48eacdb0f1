/*
 * Supplies the historical-orders model through a Dagger Factory by asking the provider for a
 * HistoricalOrdersModel and routing it through the module's provideModel on every get call.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract;
import com.norterix.orderscramble.mvp.model.HistoricalOrdersModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HistoricalOrdersModule_ProvideModelFactory implements Factory<HistoricalOrdersContract.HistoricalOrdersModel2> {
  private final HistoricalOrdersModule module;

  private final Provider<HistoricalOrdersModel> modelProvider;

  public HistoricalOrdersModule_ProvideModelFactory(HistoricalOrdersModule module,
      Provider<HistoricalOrdersModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HistoricalOrdersContract.HistoricalOrdersModel2 get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if provideModel
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that only wraps the constructor; it adds no caching or scoping.
   */
  public static Factory<HistoricalOrdersContract.HistoricalOrdersModel2> create(
      HistoricalOrdersModule module, Provider<HistoricalOrdersModel> modelProvider) {
    return new HistoricalOrdersModule_ProvideModelFactory(module, modelProvider);
  }
}
