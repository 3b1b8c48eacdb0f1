/*
 * Holds one order's full detail for reading: status, store and receiver contacts, route data, step
 * times and commodity lines. Every field but the commodity list is a string, and only the serial
 * number has a setter, so the others keep the values the object was built with. Because Commodity
 * is Serializable too, the whole detail, list included, can be serialized in one piece.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of Order/GetOrderDetails. Latitude/Longitude are the store's coordinates, ReceiveLatitude/
 * ReceiveLongitude the receiver's; all coordinates, distances and Range are strings the app parses.
 * The time fields are empty while the order has not reached that step.
 */
public class OrderDetailAllEntity implements Serializable {
    private String SerialNumber;
    /**
     * OrderStatus and its label OrderStatusName are separate strings; nothing here derives one
     * from the other, so tests on status compare OrderStatus as text.
     */
    private String OrderStatus;
    private String OrderStatusName;
    /**
     * A flag held as text, so checks compare strings; an unset value reads null, not false.
     */
    private String IsSubmitException;
    private String DispatchType;
    private String ExpectedArriveTime;
    private String ChannelName;
    private String Daysn;
    private String OrderRemark;
    /**
     * The amount is text; parse it before any arithmetic, and expect null when it was not set.
     */
    private String PaymentPrice;
    private String ReceiveTime;
    private String ArriveStoreTime;
    private String LeaveStoreTime;
    private String CompleteTime;
    private String CancelTime;
    private String RefuseTime;
    private String StoreName;
    private String StoreAddress;
    private String StorePhone;
    private String ReceiverName;
    private String ReceiverAddress;
    private String ReceiverMobile;
    private String Latitude;
    private String Longitude;
    private String ReceiveLatitude;
    private String ReceiveLongitude;
    private String PickUpDistance;
    private String DeliveryDistance;
    private String Range;
    /**
     * The commodity lines; its getter returns this same ArrayList, so a caller that edits the list
     * edits this detail, and it is null when unset.
     */
    private ArrayList<Commodity> Commodities;

    public String getSerialNumber() {
        return SerialNumber;
    }

    /**
     * The one setter in this class: it replaces the serial number on an existing detail object.
     */
    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public String getIsSubmitException() {
        return IsSubmitException;
    }

    public String getDispatchType() {
        return DispatchType;
    }

    public String getExpectedArriveTime() {
        return ExpectedArriveTime;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public String getDaysn() {
        return Daysn;
    }

    public String getOrderRemark() {
        return OrderRemark;
    }

    public String getPaymentPrice() {
        return PaymentPrice;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public String getArriveStoreTime() {
        return ArriveStoreTime;
    }

    public String getLeaveStoreTime() {
        return LeaveStoreTime;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public String getRefuseTime() {
        return RefuseTime;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public String getStorePhone() {
        return StorePhone;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getReceiveLatitude() {
        return ReceiveLatitude;
    }

    public String getReceiveLongitude() {
        return ReceiveLongitude;
    }

    public String getPickUpDistance() {
        return PickUpDistance;
    }

    public String getDeliveryDistance() {
        return DeliveryDistance;
    }

    public String getRange() {
        return Range;
    }

    public ArrayList<Commodity> getCommodities() {
        return Commodities;
    }
}
