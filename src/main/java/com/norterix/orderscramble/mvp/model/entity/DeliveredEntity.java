/*
 * Read-only holder for the summary text of one delivered order, such as store and receiver
 * addresses and a status label. Every field is a string with a getter only; no method here writes
 * them, so each keeps the value it was built with and an unset one reads null.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * One of today's delivered orders.
 */
public class DeliveredEntity implements Serializable {
    private String SerialNumber;
    private String StoreName;
    private String StoreAddress;
    private String ReceiverAddress;
    private String DispatchType;
    private String ChannelName;
    private String Daysn;
    private String OrderStatusName;

    public String getSerialNumber() {
        return SerialNumber;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public String getDispatchType() {
        return DispatchType;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public String getDaysn() {
        return Daysn;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }
}
