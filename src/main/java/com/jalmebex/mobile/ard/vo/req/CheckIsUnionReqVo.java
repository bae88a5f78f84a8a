/*
 * Carries the values for binding a third-party login to a new account. The class has setters and
 * no getters, so nothing in it reads the values back. Being Serializable, its field names and
 * serialVersionUID together fix its serialised form.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * Request that binds a third-party login to a new account: the third-party identity plus
 * the mobile, verification code and password.
 */
public class CheckIsUnionReqVo implements Serializable {

    /**
     * Changing this value makes instances serialised with the old value fail to deserialise.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These two come from the third-party login; the fields below are the ones the user enters or
     * picks.
     */
    private String openId;
    private String accessToken;
    private String password;
    private String mobile;
    private String verCode;
    private String source;
    private String suerType;
    private String headFile;
    private String neckName;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSuerType(String suerType) {
        this.suerType = suerType;
    }

    public void setHeadFile(String headFile) {
        this.headFile = headFile;
    }

    public void setNeckName(String neckName) {
        this.neckName = neckName;
    }
}
