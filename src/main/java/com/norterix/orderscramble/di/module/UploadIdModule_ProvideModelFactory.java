/*
 * Yields a ReviewSubsetModel backed by an UploadIdModel: every get() asks the provider for one and
 * returns it through UploadIdModule.provideModel, which leaves it unchanged.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract;
import com.norterix.orderscramble.mvp.model.UploadIdModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadIdModule_ProvideModelFactory implements Factory<ReviewSubsetContract.ReviewSubsetModel> {
  private final UploadIdModule module;

  // Whether calls share a single UploadIdModel rests on this provider's scoping.
  private final Provider<UploadIdModel> modelProvider;

  public UploadIdModule_ProvideModelFactory(UploadIdModule module,
      Provider<UploadIdModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReviewSubsetContract.ReviewSubsetModel get() {
    return provideModel();
  }

  public ReviewSubsetContract.ReviewSubsetModel provideModel() {
    // Null from the provider or the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static equivalent of the constructor.
  public static Factory<ReviewSubsetContract.ReviewSubsetModel> create(UploadIdModule module,
      Provider<UploadIdModel> modelProvider) {
    return new UploadIdModule_ProvideModelFactory(module, modelProvider);
  }
}
