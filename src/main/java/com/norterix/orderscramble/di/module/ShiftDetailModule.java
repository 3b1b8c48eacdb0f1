package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.OrderDetailContract;
import com.norterix.orderscramble.mvp.model.ShiftDetailModel;

/**
 * Binds ShiftDetailModel and a view to the OrderDetail contract types, so shift detail reuses
 * that contract.
 */
public class ShiftDetailModule {

    private OrderDetailContract.OrderDetailView view;

    public ShiftDetailModule(OrderDetailContract.OrderDetailView view) {
        this.view = view;
    }

    /**
     * Returns the view given at construction, which may be null.
     */
    OrderDetailContract.OrderDetailView getView() {
        return this.view;
    }

    /**
     * Passes ShiftDetailModel through unchanged as OrderDetailModel.
     */
    OrderDetailContract.OrderDetailModel provideModel(ShiftDetailModel model) {
        return model;
    }
}
