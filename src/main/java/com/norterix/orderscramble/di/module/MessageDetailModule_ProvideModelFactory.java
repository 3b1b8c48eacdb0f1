/*
 * Serves the message-detail contract model to Dagger by passing whatever MessageDetailModel the
 * provider returns through MessageDetailModule.provideModel, which returns it unchanged.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MessageDetailContract;
import com.norterix.orderscramble.mvp.model.MessageDetailModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessageDetailModule_ProvideModelFactory
    implements Factory<MessageDetailContract.MessageDetailModel2> {
  /**
   * Module whose provideModel does the widening to the contract type; it is never replaced after
   * construction.
   */
  private final MessageDetailModule module;

  /**
   * Owns no model itself; whether get returns one shared or a new instance each time is up to this
   * provider.
   */
  private final Provider<MessageDetailModel> modelProvider;

  public MessageDetailModule_ProvideModelFactory(
      MessageDetailModule module, Provider<MessageDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageDetailContract.MessageDetailModel2 get() {
    // The provider is queried on every call, and a null result from provideModel throws with
    // this message instead of later.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageDetailContract.MessageDetailModel2> create(
      MessageDetailModule module, Provider<MessageDetailModel> modelProvider) {
    return new MessageDetailModule_ProvideModelFactory(module, modelProvider);
  }
}
