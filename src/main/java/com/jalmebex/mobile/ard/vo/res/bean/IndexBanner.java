/*
 * Holds one banner or advert as read from a reply. It has getters only, so its fields are filled
 * from outside and not changed by callers.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Home page banner or floating advert; img is the picture URL.
 */
public class IndexBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private String img;
    private String title;
    private String adId;
    private String link;
    /**
     * A missing linkType reads as 0, the int default.
     */
    private int linkType;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getAdId() {
        return adId;
    }

    public String getLink() {
        return link;
    }

    public int getLinkType() {
        return linkType;
    }
}
