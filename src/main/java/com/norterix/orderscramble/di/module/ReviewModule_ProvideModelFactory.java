/*
 * Delivers a ReviewModel2 by fetching a ReviewModel from its provider on every call and passing it
 * through ReviewModule.provideModel unchanged.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewContract;
import com.norterix.orderscramble.mvp.model.ReviewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ReviewModule_ProvideModelFactory implements Factory<ReviewContract.ReviewModel2> {
  private final ReviewModule module;

  // Fresh or shared models across calls depend on how this provider is scoped.
  private final Provider<ReviewModel> modelProvider;

  public ReviewModule_ProvideModelFactory(ReviewModule module,
      Provider<ReviewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReviewContract.ReviewModel2 get() {
    return provideModel();
  }

  // Both get() and direct callers end up here.
  public ReviewContract.ReviewModel2 provideModel() {
    // A null result stops here with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewContract.ReviewModel2> create(ReviewModule module,
      Provider<ReviewModel> modelProvider) {
    return new ReviewModule_ProvideModelFactory(module, modelProvider);
  }
}
