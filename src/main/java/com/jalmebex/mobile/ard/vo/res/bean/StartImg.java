package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Start-up image. imgUrl is null when the server sends none.
 */
public class StartImg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
