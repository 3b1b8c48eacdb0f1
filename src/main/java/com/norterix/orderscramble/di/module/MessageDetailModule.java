/*
 * Stores the message-detail view and returns it, or the message-detail model typed as its contract
 * interface, to the factories in this package, without any null checks.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.MessageDetailContract;
import com.norterix.orderscramble.mvp.model.MessageDetailModel;

public class MessageDetailModule {
    private MessageDetailContract.MessageDetailContractView view;

    public MessageDetailModule(MessageDetailContract.MessageDetailContractView view) {
        this.view = view;
    }

    MessageDetailContract.MessageDetailContractView getView() {
        return this.view;
    }

    MessageDetailContract.MessageDetailModel2 provideModel(MessageDetailModel messageDetailModel) {

        return messageDetailModel;
    }
}
