/*
 * Mutable holder for one banner advert. Callers fill it through the setters, and the banner's
 * adapter reads it when it builds a page.
 */
package com.jalmebex.mobile.ard.widget.banner.advert;

/**
 * One advert of a BannerAdView: its title, picture URL, id and where a tap leads (link, linkType).
 */
public class AdInfo {

    private String title;
    /**
     * BillboardPagerAdapter requests a picture only when imgUrl is non-null; a null value leaves
     * that page's ImageView without any image request.
     */
    private String imgUrl;
    private String adId;
    private String link;
    /**
     * linkType has no range check and reads 0 until set.
     */
    private int linkType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
