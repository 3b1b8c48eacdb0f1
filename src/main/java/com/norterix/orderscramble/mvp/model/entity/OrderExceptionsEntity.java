package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of Order/GetExceptions: the exception types the rider can report for the order's status.
 */
public class OrderExceptionsEntity implements Serializable {
    private ArrayList<ExceptionEntity> Exceptions;

    /**
     * The list is returned live, so setting Ischecked on an item marks it for every holder.
     */
    public ArrayList<ExceptionEntity> getExceptions() {
        return Exceptions;
    }
}
