/*
 * Holds a message count as a String, with one getter and one setter.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

public class MessageCount implements Serializable {
    String Count;

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
