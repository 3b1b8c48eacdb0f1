/*
 * Holds the list view given at construction and supplies it, together with DeliveryOrderListModel
 * passed through as DeliveryOrderListModel2, to the two matching Dagger factories.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract.DeliveryOrderListModel2;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract.DeliveryOrderListView;
import com.norterix.orderscramble.mvp.model.DeliveryOrderListModel;

public class DeliveryOrderListModule {
    private DeliveryOrderListView view;

    public DeliveryOrderListModule(DeliveryOrderListView view) {
        this.view = view;
    }

    DeliveryOrderListView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged, typed as the contract interface.
     */
    DeliveryOrderListModel2 provideModel(DeliveryOrderListModel model) {
        return model;
    }
}
