/*
 * Keeps the message view and returns it, or the message model typed as the contract's model
 * interface, to same-package factories.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MessageContract;
import com.norterix.orderscramble.mvp.model.MessageModel;

public class MessageModule {
    private MessageContract.MessageContractView view;

    public MessageModule(MessageContract.MessageContractView view) {
        this.view = view;
    }

    MessageContract.MessageContractView getView() {
        return this.view;
    }

    MessageContract.MessageContractModel provideModel(MessageModel messageModel) {

        return messageModel;
    }
}
