/*
 * One site message row. isRead is the only field with a setter, so a message can be marked read in
 * place without reloading the list. addTime stays as the text it arrives in.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Site message; isRead is 0 while unread.
 */
public class SiteMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sid;
    private String title;
    private String content;
    private String addTime;
    private int isRead;

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Setting a nonzero value marks the message read locally only; nothing here tells the server.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
