/*
 * Supplies the message contract model as a Dagger Factory: get obtains a MessageModel from the
 * provider, routes it through MessageModule.provideModel and null-checks the result.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MessageContract;
import com.norterix.orderscramble.mvp.model.MessageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessageModule_ProvideModelFactory implements Factory<MessageContract.MessageContractModel> {
  private final MessageModule module;

  private final Provider<MessageModel> modelProvider;

  public MessageModule_ProvideModelFactory(MessageModule module, Provider<MessageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageContract.MessageContractModel get() {
    // The check turns a null from provideModel into NullPointerException with this message; no
    // result is stored between calls.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Constructor shortcut.
   */
  public static Factory<MessageContract.MessageContractModel> create(
      MessageModule module, Provider<MessageModel> modelProvider) {
    return new MessageModule_ProvideModelFactory(module, modelProvider);
  }
}
