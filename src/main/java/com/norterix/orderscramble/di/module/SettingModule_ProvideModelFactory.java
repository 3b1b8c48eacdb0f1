/*
 * Supplies a SettingContractModel by asking its provider for a SettingModel on every get() and
 * handing it through SettingModule.provideModel, which only widens the type.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.SettingContract.SettingContractModel;
import com.norterix.orderscramble.mvp.model.SettingModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SettingModule_ProvideModelFactory implements Factory<SettingContractModel> {
  private final SettingModule module;

  // Decides whether successive requests see one SettingModel or new ones; the factory itself keeps
  // none.
  private final Provider<SettingModel> modelProvider;

  public SettingModule_ProvideModelFactory(SettingModule module,
      Provider<SettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingContractModel get() {
    return provideModel();
  }

  public SettingContractModel provideModel() {
    // Raises NullPointerException with this message when the result is null.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingContractModel> create(SettingModule module,
      Provider<SettingModel> modelProvider) {
    return new SettingModule_ProvideModelFactory(module, modelProvider);
  }
}
