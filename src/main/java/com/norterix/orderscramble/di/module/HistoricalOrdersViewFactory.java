/*
 * Returns the view held by the historical-orders module as a Dagger Factory, failing fast if that
 * view is null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoricalOrdersViewFactory
    implements Factory<HistoricalOrdersContract.HistoricalOrdersContractView> {
  private final HistoricalOrdersModule module;

  public HistoricalOrdersViewFactory(HistoricalOrdersModule module) {
    this.module = module;
  }

  @Override
  public HistoricalOrdersContract.HistoricalOrdersContractView get() {
    // No copy or cache is kept here; the result is whatever module.getView returns at the moment
    // of the call, checked for null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoricalOrdersContract.HistoricalOrdersContractView> create(
      HistoricalOrdersModule module) {
    return new HistoricalOrdersViewFactory(module);
  }
}
