/*
 * Holds the historical-orders view given at construction and returns it from getView; provideModel
 * passes a HistoricalOrdersModel through unchanged, typed as HistoricalOrdersModel2.
 */
package com.norterix.orderscramble.di.module;

public class HistoricalOrdersModule {
    private com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract.HistoricalOrdersContractView view;

    public HistoricalOrdersModule(com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract.HistoricalOrdersContractView view) {
        this.view = view;
    }

    com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract.HistoricalOrdersContractView getView() {
        return this.view;
    }

    com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract.HistoricalOrdersModel2 provideModel(com.norterix.orderscramble.mvp.model.HistoricalOrdersModel model) {
        return model;
    }
}
