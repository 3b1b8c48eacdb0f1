/*
 * Holds one system notice for display. IsRead and ContentType are ints, so when unset both read 0:
 * unread, and matching none of the listed content types. Only the id and IsRead have setters,
 * which lets a notice be marked read in place.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * One system notice. ContentType: 1 text, 2 HTML, 3 URL; IsRead: 1 read, 0 unread.
 */
public class SysMessage implements Serializable {
    private String SystemNotifyId;
    private String Title;
    private String CreateTime;
    private int IsRead;
    private int ContentType;
    private String Content;

    public String getSystemNotifyId() {
        return SystemNotifyId;
    }

    public void setSystemNotifyId(String systemNotifyId) {
        SystemNotifyId = systemNotifyId;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public int getContentType() {
        return ContentType;
    }

    public String getContent() {
        return Content;
    }
}
