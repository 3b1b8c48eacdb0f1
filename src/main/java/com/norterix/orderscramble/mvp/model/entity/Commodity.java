/*
 * Holds one commodity line's name, quantity and price, all as strings read through getters;
 * nothing in the class writes them, so an unset field reads null.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * One product line of an order's details.
 */
public class Commodity implements Serializable {
    private String CommodityName;
    private String Quantity;
    private String Price;

    public String getCommodityName() {
        return CommodityName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getPrice() {
        return Price;
    }
}
