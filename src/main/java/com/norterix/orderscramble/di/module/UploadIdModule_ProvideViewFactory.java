/*
 * Serves the ReviewSubsetView stored in an UploadIdModule, fetched through the module on each
 * call.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadIdModule_ProvideViewFactory implements Factory<ReviewSubsetContract.ReviewSubsetView> {
  private final UploadIdModule module;

  public UploadIdModule_ProvideViewFactory(UploadIdModule module) {
    this.module = module;
  }

  // Delegates so both entry points share one null check.
  @Override
  public ReviewSubsetContract.ReviewSubsetView get() {
    return provideView();
  }

  public ReviewSubsetContract.ReviewSubsetView provideView() {
    // A module given a null view makes this throw NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Same result as the public constructor.
  public static Factory<ReviewSubsetContract.ReviewSubsetView> create(UploadIdModule module) {
    return new UploadIdModule_ProvideViewFactory(module);
  }
}
