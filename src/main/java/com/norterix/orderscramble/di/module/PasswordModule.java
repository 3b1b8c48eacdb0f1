/*
 * Keeps the password view and returns it, or the password model typed as its contract's model
 * interface, to factories in this package, with no null checks.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.PasswordContract;
import com.norterix.orderscramble.mvp.model.PasswordModel;

public class PasswordModule {
    private PasswordContract.PasswordContractView view;

    public PasswordModule(PasswordContract.PasswordContractView view) {
        this.view = view;
    }

    PasswordContract.PasswordContractView getView() {
        return this.view;
    }

    PasswordContract.PasswordContractModel provideModel(PasswordModel passwordModel) {

        return passwordModel;
    }
}
