package com.jalmebex.mobile.ard.third.push.model;

import com.jalmebex.mobile.ard.push.bean.XGNotification;

/**
 * One shown push notification, filled by the push MessageReceiver and kept by PushMessageStore:
 * the same record as XGNotification, under this receiver's setter names.
 */
public class PushMessage extends XGNotification {

    public void setMsgId(long msgId) {
        setMsg_id(msgId);
    }

    // Local arrival time, yyyy-MM-dd HH:mm:ss.
    public void setTime(String time) {
        setUpdate_time(time);
    }
}
