/*
 * Gives out the ReviewView held by a ReviewModule, reading the module again on each get().
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ReviewModule_ProvideViewFactory implements Factory<ReviewContract.ReviewView> {
  // Only the module reference is kept; the view is looked up from it per request.
  private final ReviewModule module;

  public ReviewModule_ProvideViewFactory(ReviewModule module) {
    this.module = module;
  }

  @Override
  public ReviewContract.ReviewView get() {
    return provideView();
  }

  public ReviewContract.ReviewView provideView() {
    // Throws NullPointerException with this message when the module holds a null view.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Equivalent to invoking the public constructor.
  public static Factory<ReviewContract.ReviewView> create(ReviewModule module) {
    return new ReviewModule_ProvideViewFactory(module);
  }
}
