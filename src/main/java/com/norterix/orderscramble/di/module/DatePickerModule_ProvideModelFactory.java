/*
 * Produces a DatePickerModel2 on demand: each get() pulls a DatePickerModel from the stored
 * provider and returns it through DatePickerModule.provideModel, which only changes its static
 * type.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DatePickerContract;
import com.norterix.orderscramble.mvp.model.DatePickerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DatePickerModule_ProvideModelFactory implements Factory<DatePickerContract.DatePickerModel2> {
  private final DatePickerModule module;

  // Not used until provideModel runs, so a provider that fails does so only when a model is first
  // requested.
  private final Provider<DatePickerModel> modelProvider;

  public DatePickerModule_ProvideModelFactory(DatePickerModule module,
      Provider<DatePickerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DatePickerContract.DatePickerModel2 get() {
    return provideModel();
  }

  public DatePickerContract.DatePickerModel2 provideModel() {
    // Rejects a null model with NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatePickerContract.DatePickerModel2> create(DatePickerModule module,
      Provider<DatePickerModel> modelProvider) {
    return new DatePickerModule_ProvideModelFactory(module, modelProvider);
  }
}
