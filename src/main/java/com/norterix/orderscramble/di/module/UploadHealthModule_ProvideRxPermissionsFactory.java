/*
 * Supplies RxPermissions from an UploadHealthModule, which builds a new one from the view's
 * activity per call, so each get() gives a separate instance.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadHealthModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final UploadHealthModule module;

  public UploadHealthModule_ProvideRxPermissionsFactory(UploadHealthModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions();
  }

  public RxPermissions provideRxPermissions() {
    // A null from the module throws NullPointerException with this message; a null view inside the
    // module fails earlier, when its activity is read.
    return Preconditions.checkNotNull(module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(UploadHealthModule module) {
    return new UploadHealthModule_ProvideRxPermissionsFactory(module);
  }
}
