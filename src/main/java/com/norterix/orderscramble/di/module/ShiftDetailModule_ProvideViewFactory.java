/*
 * Serves the OrderDetailView stored in a ShiftDetailModule, reading it through the module on each
 * call.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.OrderDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ShiftDetailModule_ProvideViewFactory implements Factory<OrderDetailContract.OrderDetailView> {
  // Only the module is held; the view is looked up from it per request.
  private final ShiftDetailModule module;

  public ShiftDetailModule_ProvideViewFactory(ShiftDetailModule module) {
    this.module = module;
  }

  @Override
  public OrderDetailContract.OrderDetailView get() {
    return provideView();
  }

  public OrderDetailContract.OrderDetailView provideView() {
    // Throws NullPointerException with this message if the module was given a null view.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Equivalent to the public constructor.
  public static Factory<OrderDetailContract.OrderDetailView> create(ShiftDetailModule module) {
    return new ShiftDetailModule_ProvideViewFactory(module);
  }
}
