package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ReviewContract2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UploadHealthModule_ProvideViewFactory implements Factory<ReviewContract2.ReviewView> {
  private final UploadHealthModule module;

  public UploadHealthModule_ProvideViewFactory(UploadHealthModule module) {
    this.module = module;
  }

  @Override
  public ReviewContract2.ReviewView get() {
    return provideView();
  }

  // Throws a NullPointerException if the module was built with a null view.
  public ReviewContract2.ReviewView provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static creator, equivalent to calling the constructor.
  public static Factory<ReviewContract2.ReviewView> create(UploadHealthModule module) {
    return new UploadHealthModule_ProvideViewFactory(module);
  }
}
