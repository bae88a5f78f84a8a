package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * Share request; shareType tells which share was made.
 */
public class ShareReqVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int shareType;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
