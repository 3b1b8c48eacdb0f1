package com.norterix.orderscramble.mvp.model.entity;

/**
 * An order seen as cancelled, with the day of the year it was recorded on.
 */
public class RuntimeCanceledOrder {
    /**
     * No year is stored, so the same calendar day in two different years gives the same number.
     */
    private int day;
    private String orderId;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
