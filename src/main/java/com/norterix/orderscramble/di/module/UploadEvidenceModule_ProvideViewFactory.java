/*
 * Returns the FinishOrderView held by an UploadEvidenceModule, looked up through the module on
 * every request.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.FinishOrderContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadEvidenceModule_ProvideViewFactory implements Factory<FinishOrderContract.FinishOrderView> {
  private final UploadEvidenceModule module;

  public UploadEvidenceModule_ProvideViewFactory(UploadEvidenceModule module) {
    this.module = module;
  }

  // Delegates so get() and direct provideView calls share one null check.
  @Override
  public FinishOrderContract.FinishOrderView get() {
    return provideView();
  }

  public FinishOrderContract.FinishOrderView provideView() {
    // A module built with a null view makes this throw NullPointerException carrying the message
    // shown.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static equivalent of the constructor.
  public static Factory<FinishOrderContract.FinishOrderView> create(UploadEvidenceModule module) {
    return new UploadEvidenceModule_ProvideViewFactory(module);
  }
}
