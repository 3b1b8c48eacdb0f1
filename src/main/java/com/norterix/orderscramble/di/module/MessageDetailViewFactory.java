/*
 * Gives Dagger the message-detail view stored in MessageDetailModule, read on each get and checked
 * so that a null view throws NullPointerException instead of being returned.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MessageDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageDetailViewFactory
    implements Factory<MessageDetailContract.MessageDetailContractView> {
  private final MessageDetailModule module;

  /**
   * A null module is accepted here and only fails at the first get.
   */
  public MessageDetailViewFactory(MessageDetailModule module) {
    this.module = module;
  }

  @Override
  public MessageDetailContract.MessageDetailContractView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageDetailContract.MessageDetailContractView> create(
      MessageDetailModule module) {
    return new MessageDetailViewFactory(module);
  }
}
