/*
 * Holds two per-rider order counts. Both are ints that read as 0 until set, and they are changed
 * only through their setters.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * 骑手订单数量实体类
 */
public class OrderCountEntity implements Serializable {
    /**
     * 骑手待取订单数量
     */
    private int PendingPickUpOrderCount;
    /**
     * 骑手配送中订单数量
     */
    private int PendingDeliveryOrderCount;

    /**
     * The getters return the stored values as they are and do not compute them.
     */
    public int getPendingPickUpOrderCount() {
        return PendingPickUpOrderCount;
    }

    public void setPendingPickUpOrderCount(int pendingPickUpOrderCount) {
        PendingPickUpOrderCount = pendingPickUpOrderCount;
    }

    public int getPendingDeliveryOrderCount() {
        return PendingDeliveryOrderCount;
    }

    public void setPendingDeliveryOrderCount(int pendingDeliveryOrderCount) {
        PendingDeliveryOrderCount = pendingDeliveryOrderCount;
    }
}
