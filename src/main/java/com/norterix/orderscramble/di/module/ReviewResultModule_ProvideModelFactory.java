/*
 * Answers each ReviewResultModel2 request with a ReviewResultModel obtained through the stored
 * provider and routed via ReviewResultModule.provideModel, which returns its argument as is.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewResultContract;
import com.norterix.orderscramble.mvp.model.ReviewResultModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ReviewResultModule_ProvideModelFactory implements Factory<ReviewResultContract.ReviewResultModel2> {
  private final ReviewResultModule module;

  // Asked once per provideModel call; any sharing of the model between requests comes from this
  // provider's own scoping.
  private final Provider<ReviewResultModel> modelProvider;

  public ReviewResultModule_ProvideModelFactory(ReviewResultModule module,
      Provider<ReviewResultModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReviewResultContract.ReviewResultModel2 get() {
    return provideModel();
  }

  public ReviewResultContract.ReviewResultModel2 provideModel() {
    // Null from the provider or the module throws NullPointerException with this message, failing
    // at injection time.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewResultContract.ReviewResultModel2> create(ReviewResultModule module,
      Provider<ReviewResultModel> modelProvider) {
    return new ReviewResultModule_ProvideModelFactory(module, modelProvider);
  }
}
