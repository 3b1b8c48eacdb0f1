/*
 * Holds the forget-password view given at construction and supplies it, together with
 * ForgetPasswordModel passed through as ForgetPasswordModel2, to the two matching Dagger
 * factories.
 */
package com.norterix.orderscramble.di.module;

public class ForgetPasswordModule {
    private com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordContractView view;

    public ForgetPasswordModule(com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordContractView view) {
        this.view = view;
    }

    com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordContractView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged, typed as the contract interface.
     */
    com.norterix.orderscramble.mvp.contract.ForgetPasswordContract.ForgetPasswordModel2 provideModel(com.norterix.orderscramble.mvp.model.ForgetPasswordModel model) {
        return model;
    }
}
