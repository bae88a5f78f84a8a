package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Home page banner or floating advert; img is the picture URL.
 */
public class IndexBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private String img;

    public String getImg() {
        return img;
    }
}
