/*
 * Hands out the SettingContractView stored in a SettingModule, fetched through the module on every
 * request.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.SettingContract.SettingContractView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SettingModule_ProvideViewFactory implements Factory<SettingContractView> {
  private final SettingModule module;

  public SettingModule_ProvideViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingContractView get() {
    return provideView();
  }

  public SettingContractView provideView() {
    // A null view makes this throw NullPointerException with the message shown instead of
    // returning null.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Same as the constructor, offered as a static creation point.
  public static Factory<SettingContractView> create(SettingModule module) {
    return new SettingModule_ProvideViewFactory(module);
  }
}
