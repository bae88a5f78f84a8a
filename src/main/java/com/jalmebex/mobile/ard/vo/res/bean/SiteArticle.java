/*
 * Read-only notice row from a reply. sid is the one field with a setter, so callers can change
 * which notice the row refers to.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Platform notice. publishTime is a time in milliseconds.
 */
public class SiteArticle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sid;
    private String title;
    /**
     * Milliseconds; DateUtils.transferLongToDate can format it.
     */
    private long publishTime;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
