/*
 * Wraps the delivered orders in one list field; the getter hands back that same list, or null when
 * it was never set.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Result of Order/GetDeliveredList: today's delivered orders.
 */
public class DeliveredListEntity implements Serializable {
    private List<DeliveredEntity> DeliveredList;

    public List<DeliveredEntity> getDeliveredList() {
        return DeliveredList;
    }
}
