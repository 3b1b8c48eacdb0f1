/*
 * Holds the full-screen map view given at construction and supplies it, together with
 * FullScreenMapModel passed through as FullScreenMapModel2, to the two matching Dagger factories.
 */
package com.norterix.orderscramble.di.module;

public class FullScreenMapModule {
    private com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapContractView view;

    public FullScreenMapModule(com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapContractView view) {
        this.view = view;
    }

    com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapContractView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged, typed as the contract interface.
     */
    com.norterix.orderscramble.mvp.contract.FullScreenMapContract.FullScreenMapModel2 provideModel(com.norterix.orderscramble.mvp.model.FullScreenMapModel model) {
        return model;
    }
}
