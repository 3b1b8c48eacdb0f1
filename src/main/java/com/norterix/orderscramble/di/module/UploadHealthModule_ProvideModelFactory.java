/*
 * Produces an UploadHealthModel2 by obtaining an UploadHealthModel from the provider each time
 * get() runs and routing it through UploadHealthModule.provideModel, which returns it unchanged.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.UploadHealthContract;
import com.norterix.orderscramble.mvp.model.UploadHealthModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadHealthModule_ProvideModelFactory implements Factory<UploadHealthContract.UploadHealthModel2> {
  private final UploadHealthModule module;

  // Any sharing of UploadHealthModel instances between requests is decided by this provider's
  // scoping, not by the factory.
  private final Provider<UploadHealthModel> modelProvider;

  public UploadHealthModule_ProvideModelFactory(UploadHealthModule module,
      Provider<UploadHealthModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UploadHealthContract.UploadHealthModel2 get() {
    return provideModel();
  }

  public UploadHealthContract.UploadHealthModel2 provideModel() {
    // Throws NullPointerException with this message when the provider or module yields null.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadHealthContract.UploadHealthModel2> create(UploadHealthModule module,
      Provider<UploadHealthModel> modelProvider) {
    return new UploadHealthModule_ProvideModelFactory(module, modelProvider);
  }
}
