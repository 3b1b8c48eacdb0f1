/*
 * Holds one order of a list tab for reading, with store and receiver contacts, coordinates,
 * distances and flags. Only SerialNumber and OrderStatus have setters, so a list item's status can
 * be changed in place while the other fields keep their built values. DistributionType is the one
 * int field, so when unset it reads 0, which is not the appointment value.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * One order in a list tab. Coordinates, distances (metres, "-1" = unknown) and Range are strings
 * that the app parses; DistributionType is an int (1 = appointment).
 */
public class OrderListEntity implements Serializable {
    private String SerialNumber;
    private String OrderStatus;
    private String DispatchType;
    private int DistributionType;
    private String ExpectedArriveTime;
    private String ChannelName;
    private String Daysn;
    private String StoreName;
    private String StoreAddress;
    private String StorePhone;
    private String ReceiverName;
    private String ReceiverAddress;
    private String ReceiverMobile;
    /**
     * Store coordinates are named StoreLatitude/StoreLongitude here, not Latitude/Longitude as in
     * the detail result, so code moving data between the two must map the names.
     */
    private String StoreLatitude;
    private String StoreLongitude;
    private String ReceiveLatitude;
    private String ReceiveLongitude;
    private String PickUpDistance;
    private String DeliveryDistance;
    private String Range;
    /**
     * A flag held as text, so checks compare strings; unset reads null.
     */
    private String IsSubmitException;
    /**
     * Named Remark here, where the detail result uses OrderRemark.
     */
    private String Remark;

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    /**
     * Replaces the status in place; every list holding this same object shows the new value.
     */
    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getDispatchType() {
        return DispatchType;
    }

    public int getDistributionType() {
        return DistributionType;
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

    public String getStoreLatitude() {
        return StoreLatitude;
    }

    public String getStoreLongitude() {
        return StoreLongitude;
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

    public String getIsSubmitException() {
        return IsSubmitException;
    }

    public String getRemark() {
        return Remark;
    }
}
