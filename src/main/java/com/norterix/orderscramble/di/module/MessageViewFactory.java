/*
 * Returns the message view held by MessageModule on every get call, as a Dagger Factory, throwing
 * NullPointerException with the message below when that view is null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MessageContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageViewFactory implements Factory<MessageContract.MessageContractView> {
  private final MessageModule module;

  /**
   * Stores the module only; the view is fetched lazily.
   */
  public MessageViewFactory(MessageModule module) {
    this.module = module;
  }

  @Override
  public MessageContract.MessageContractView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageContract.MessageContractView> create(MessageModule module) {
    return new MessageViewFactory(module);
  }
}
