package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.OrderDetailOldContract;
import com.norterix.orderscramble.mvp.model.ShiftDetailModel;

/**
 * Binds ShiftDetailModel and a view to the OrderDetailOld contract types, so shift detail reuses
 * that contract.
 */
public class ShiftDetailModule {

    private OrderDetailOldContract.OrderDetailOldView view;

    public ShiftDetailModule(OrderDetailOldContract.OrderDetailOldView view) {
        this.view = view;
    }

    /**
     * Returns the view given at construction, which may be null.
     */
    OrderDetailOldContract.OrderDetailOldView getView() {
        return this.view;
    }

    /**
     * Passes ShiftDetailModel through unchanged as OrderDetailOldModel2.
     */
    OrderDetailOldContract.OrderDetailOldModel2 provideModel(ShiftDetailModel model) {
        return model;
    }
}
