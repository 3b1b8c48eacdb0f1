/*
 * Hands out the view stored in InputRegisterCodeModule as a Dagger Factory, rejecting a null view
 * at get time rather than at construction.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputRegisterCodeViewFactory
    implements Factory<InputRegisterCodeContract.InputRegisterCodeView> {
  private final InputRegisterCodeModule module;

  /**
   * The module is only stored here, so a null module fails with NullPointerException on the first
   * get call.
   */
  public InputRegisterCodeViewFactory(InputRegisterCodeModule module) {
    this.module = module;
  }

  @Override
  public InputRegisterCodeContract.InputRegisterCodeView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputRegisterCodeContract.InputRegisterCodeView> create(
      InputRegisterCodeModule module) {
    return new InputRegisterCodeViewFactory(module);
  }
}
