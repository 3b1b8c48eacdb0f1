/*
 * Yields a FinishOrderModel by taking an UploadEvidenceModel from its provider on each get() and
 * passing it through UploadEvidenceModule.provideModel, which returns that same object.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.FinishOrderContract;
import com.norterix.orderscramble.mvp.model.UploadEvidenceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadEvidenceModule_ProvideModelFactory implements Factory<FinishOrderContract.FinishOrderModel> {
  private final UploadEvidenceModule module;

  // Called per request, so reuse of one UploadEvidenceModel across requests depends on this
  // provider.
  private final Provider<UploadEvidenceModel> modelProvider;

  public UploadEvidenceModule_ProvideModelFactory(UploadEvidenceModule module,
      Provider<UploadEvidenceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FinishOrderContract.FinishOrderModel get() {
    return provideModel();
  }

  public FinishOrderContract.FinishOrderModel provideModel() {
    // Null from the provider or module throws NullPointerException with this message at injection
    // time.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FinishOrderContract.FinishOrderModel> create(UploadEvidenceModule module,
      Provider<UploadEvidenceModel> modelProvider) {
    return new UploadEvidenceModule_ProvideModelFactory(module, modelProvider);
  }
}
