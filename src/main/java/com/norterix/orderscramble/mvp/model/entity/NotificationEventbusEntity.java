package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * Audit result pushed to the app: Status "0" = rejected (Reason says why), otherwise approved.
 */
public class NotificationEventbusEntity implements Serializable {
    private String Status;
    private String Reason;

    /**
     * Status is compared as text with "0"; any other value, null included, counts as approved.
     */
    public String getStatus() {
        return Status;
    }

    public String getReason() {
        return Reason;
    }
}
