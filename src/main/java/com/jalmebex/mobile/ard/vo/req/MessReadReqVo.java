package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * Marks a pushed message as read.
 */
public class MessReadReqVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pushId;

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
