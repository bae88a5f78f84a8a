/*
 * The record is turned into JSON with Gson by NotificationService, so the field names are the
 * stored JSON keys; renaming a field changes the saved format. Fields are only written through the
 * setters.
 */
package com.jalmebex.mobile.ard.push.bean;

/**
 * 一条已展示的信鸽通知，由 MessageReceiver 填好后交给 NotificationService 保存。
 */
public class XGNotification {
    long msg_id;//消息ID
    String title;//标题
    String content;//内容
    int notificationActionType;//点击动作类型
    String activity;//点击打开的页面
    String update_time;//展示时间

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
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

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
