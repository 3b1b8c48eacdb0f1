package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * Result of User/CodeRegister: the team code that the scanned or typed register code belongs to.
 */
public class VerifyResult implements Serializable {
    /**
     * The name must stay TeamCode, because Gson matches the key to the field name exactly.
     */
    private String TeamCode;

    public String getTeamCode() {
        return TeamCode;
    }
}
