/*
 * Holds the order-list view and gives same-package factories that view and the order-list model
 * returned as its contract interface, with no null checks.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.OrderListContract;
import com.norterix.orderscramble.mvp.model.OrderListModel;

public class OrderListModule {
    private OrderListContract.OrderListView view;

    public OrderListModule(OrderListContract.OrderListView view) {
        this.view = view;
    }

    OrderListContract.OrderListView getView() {
        return this.view;
    }

    OrderListContract.OrderListContractModel provideModel(OrderListModel orderListModel) {

        return orderListModel;
    }
}
