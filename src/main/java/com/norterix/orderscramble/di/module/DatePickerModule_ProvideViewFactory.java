/*
 * Returns the DatePickerView held by a DatePickerModule each time it is asked, with no caching of
 * its own.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DatePickerContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DatePickerModule_ProvideViewFactory implements Factory<DatePickerContract.DatePickerView> {
  private final DatePickerModule module;

  public DatePickerModule_ProvideViewFactory(DatePickerModule module) {
    this.module = module;
  }

  @Override
  public DatePickerContract.DatePickerView get() {
    return provideView();
  }

  public DatePickerContract.DatePickerView provideView() {
    // A module constructed with a null view makes this throw NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Same result as calling the constructor directly.
  public static Factory<DatePickerContract.DatePickerView> create(DatePickerModule module) {
    return new DatePickerModule_ProvideViewFactory(module);
  }
}
