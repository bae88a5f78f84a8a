package com.jalmebex.mobile.ard.third.push.model;

/**
 * One shown push notification, filled by the push MessageReceiver and kept by PushMessageStore.
 */
public class PushMessage {
    private long msgId;
    private String title;
    private String content;
    private int notificationActionType;
    private String activity;
    // Local arrival time, yyyy-MM-dd HH:mm:ss.
    private String time;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
