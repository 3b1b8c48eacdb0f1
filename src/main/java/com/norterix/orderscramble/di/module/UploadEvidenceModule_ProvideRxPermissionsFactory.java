/*
 * Supplies RxPermissions from an UploadEvidenceModule; because the module builds a new instance
 * per call, each get() returns a separate RxPermissions tied to the view's activity.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadEvidenceModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final UploadEvidenceModule module;

  public UploadEvidenceModule_ProvideRxPermissionsFactory(UploadEvidenceModule module) {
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

  public static Factory<RxPermissions> create(UploadEvidenceModule module) {
    return new UploadEvidenceModule_ProvideRxPermissionsFactory(module);
  }
}
