package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * Request for an SMS verification code; type tells what the code is for.
 */
public class VerficationReqVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private int type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }
}
