package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of Order/GetOrderList: the orders of one tab.
 */
public class OrderEntity implements Serializable {
    private ArrayList<OrderListEntity> OrderList;

    /**
     * The list is returned live, not copied; changes show for everyone holding this entity.
     */
    public ArrayList<OrderListEntity> getOrderList() {
        return OrderList;
    }
}
