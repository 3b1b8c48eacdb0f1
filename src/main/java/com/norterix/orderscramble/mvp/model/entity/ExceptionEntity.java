package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * One reportable exception type: ExceptionTypeID is sent back as ReportExceptionID, ExceptionCategory is
 * its label. Ischecked is the popup's selection state, kept on the item.
 */
public class ExceptionEntity implements Serializable {
    private String ExceptionTypeID;
    private String ExceptionCategory;
    /**
     * Ischecked defaults to false. setIschecked changes the shared item, so every holder of the
     * same list sees the selection.
     */
    private boolean Ischecked;

    public String getExceptionTypeID() {
        return ExceptionTypeID;
    }

    public String getExceptionCategory() {
        return ExceptionCategory;
    }

    public boolean isIschecked() {
        return Ischecked;
    }

    public void setIschecked(boolean ischecked) {
        Ischecked = ischecked;
    }
}
