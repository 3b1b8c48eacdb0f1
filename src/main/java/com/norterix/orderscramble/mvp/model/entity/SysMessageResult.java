package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Result of User/GetSysMessageList: one page of notices and the cursor for the next page.
 */
public class SysMessageResult implements Serializable {
    /**
     * This is null when the reply has no such key, because Gson leaves missing fields unset.
     */
    private List<SysMessage> SysMessageList;
    /**
     * Send this back to get the page after this one.
     */
    private int LastSystemNotifyId;

    public List<SysMessage> getSysMessageList() {
        return SysMessageList;
    }

    public int getLastSystemNotifyId() {
        return LastSystemNotifyId;
    }
}
