/*
 * Holds the change-password view given at construction and exposes it, plus ChangePasswordModel
 * typed as ChangePasswordModel2, to factories in this package.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.ChangePasswordContract.ChangePasswordModel2;
import com.norterix.orderscramble.mvp.contract.ChangePasswordContract.ChangePasswordView;
import com.norterix.orderscramble.mvp.model.ChangePasswordModel;

public class ChangePasswordModule {

    private ChangePasswordView view;

    public ChangePasswordModule(ChangePasswordView view) {
        this.view = view;
    }

    ChangePasswordView getView() {
        return this.view;
    }

    /**
     * Returns the same instance unchanged; only its static type widens.
     */
    ChangePasswordModel2 provideModel(ChangePasswordModel model) {
        return model;
    }
}
