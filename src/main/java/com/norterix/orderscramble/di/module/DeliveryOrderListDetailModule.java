/*
 * Holds the detail view given at construction and supplies it, together with the concrete
 * DeliveryOrderListDetailModel passed through as the contract's model type, to the matching
 * ProvideViewFactory and ProvideModelFactory.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DeliveryOrderListDetailContract;
import com.norterix.orderscramble.mvp.model.DeliveryOrderListDetailModel;

public class DeliveryOrderListDetailModule {
    private DeliveryOrderListDetailContract.DeliveryOrderDetailView view;

    public DeliveryOrderListDetailModule(DeliveryOrderListDetailContract.DeliveryOrderDetailView view) {
        this.view = view;
    }

    DeliveryOrderListDetailContract.DeliveryOrderDetailView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged, narrowed to the contract interface.
     */
    DeliveryOrderListDetailContract.DeliveryOrderDetailModel provideModel(DeliveryOrderListDetailModel model) {
        return model;
    }
}
