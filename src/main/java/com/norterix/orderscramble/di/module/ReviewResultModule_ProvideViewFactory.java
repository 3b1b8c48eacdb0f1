/*
 * Returns the ReviewResultView kept in a ReviewResultModule, going through the module on each call
 * without caching.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewResultContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ReviewResultModule_ProvideViewFactory implements Factory<ReviewResultContract.ReviewResultView> {
  private final ReviewResultModule module;

  public ReviewResultModule_ProvideViewFactory(ReviewResultModule module) {
    this.module = module;
  }

  @Override
  public ReviewResultContract.ReviewResultView get() {
    return provideView();
  }

  public ReviewResultContract.ReviewResultView provideView() {
    // If the module was created with a null view, this throws NullPointerException carrying the
    // message shown.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static counterpart of the constructor; both give an equivalent factory.
  public static Factory<ReviewResultContract.ReviewResultView> create(ReviewResultModule module) {
    return new ReviewResultModule_ProvideViewFactory(module);
  }
}
