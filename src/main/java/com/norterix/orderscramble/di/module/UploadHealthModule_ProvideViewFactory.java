/*
 * Returns the UploadHealthView kept in an UploadHealthModule, read through the module on each
 * get() without caching.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.UploadHealthContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadHealthModule_ProvideViewFactory implements Factory<UploadHealthContract.UploadHealthView> {
  private final UploadHealthModule module;

  public UploadHealthModule_ProvideViewFactory(UploadHealthModule module) {
    this.module = module;
  }

  // Delegates so both entry points share one null check.
  @Override
  public UploadHealthContract.UploadHealthView get() {
    return provideView();
  }

  public UploadHealthContract.UploadHealthView provideView() {
    // Throws NullPointerException with this message if the module was constructed with a null
    // view.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Equivalent to calling the constructor.
  public static Factory<UploadHealthContract.UploadHealthView> create(UploadHealthModule module) {
    return new UploadHealthModule_ProvideViewFactory(module);
  }
}
