/*
 * Hands out RxPermissions from an UploadIdModule, which makes a new one from the view's activity
 * on each call, so separate requests get separate instances.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadIdModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final UploadIdModule module;

  public UploadIdModule_ProvideRxPermissionsFactory(UploadIdModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions();
  }

  public RxPermissions provideRxPermissions() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(UploadIdModule module) {
    return new UploadIdModule_ProvideRxPermissionsFactory(module);
  }
}
