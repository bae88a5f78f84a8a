package com.jalmebex.mobile.ard.vo.req.bean;

import java.io.Serializable;

/**
 * Identity returned by a third-party login. It is Serializable so that subclasses put into a
 * Bundle keep these fields.
 */
public class ThirdLoginUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String openId;
    private String accessToken;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
