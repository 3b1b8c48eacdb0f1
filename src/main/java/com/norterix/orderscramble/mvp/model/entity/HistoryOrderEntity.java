/*
 * Plain data holder for one entry in the order history list. It has only accessors and no logic.
 * Serializable allows it to be passed through Java serialization.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

public class HistoryOrderEntity implements Serializable {

    /**
     * The only int field. DispatchType, despite the similar name, is a String.
     */
    int DistributionType;
    String ChannelName;
    /**
     * Kept as the raw string. Nothing in this class parses or formats it.
     */
    String FinishedDateTime;
    String OrderID;
    /**
     * OrderStatus and OrderStatusName are independent strings, and no code here keeps them
     * consistent with each other.
     */
    String OrderStatus;
    String SellerName;
    String StoreAddress;
    String StoreName;
    /**
     * Daysn and SerialNumber are separate strings, and neither is derived from the other.
     */
    String Daysn;
    String DispatchType;
    String OrderStatusName;
    String SerialNumber;

    /**
     * An unset DistributionType reads as 0, and the String fields read as null.
     */
    public int getDistributionType() {
        return DistributionType;
    }

    public void setDistributionType(int distributionType) {
        DistributionType = distributionType;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getDaysn() {
        return Daysn;
    }

    public void setDaysn(String daysn) {
        Daysn = daysn;
    }

    public String getDispatchType() {
        return DispatchType;
    }

    public void setDispatchType(String dispatchType) {
        DispatchType = dispatchType;
    }

    public String getFinishedDateTime() {
        return FinishedDateTime;
    }

    public void setFinishedDateTime(String finishedDateTime) {
        FinishedDateTime = finishedDateTime;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }
}
