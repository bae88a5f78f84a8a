/*
 * Holds five string fields describing an ad: id, type, title, content and link. Null never comes
 * out of it, because each setter stores an empty string in place of null and each getter returns
 * an empty string while the field is still unset.
 */
package com.jalmebex.mobile.ard.client.view.widget.webview;

public class AdEntity {

    private String  AdId;                   //广告id
    private String  AdType;                 //广告类型
    private String  AdTitle;                //广告标题
    private String  AdContent;              //广告内容
    private String  AdUrl;                  //广告链接

    public String getAdId() {
        // Fields start as null on a new object, so this check covers getters called before any
        // setter.
        return AdId == null ? "": AdId;
    }

    public void setAdId(String adId) {
        AdId = adId ==null?"":adId;
    }

    public String getAdType() {
        return AdType == null ? "": AdType;
    }

    public void setAdType(String adType) {
        AdType = adType ==null?"":adType;
    }

    public String getAdTitle() {
        return AdTitle == null ? "": AdTitle;
    }

    public void setAdTitle(String adTitle) {
        AdTitle = adTitle ==null?"":adTitle;
    }

    public String getAdContent() {
        return AdContent == null ? "": AdContent;
    }

    public void setAdContent(String adContent) {
        AdContent = adContent ==null?"":adContent;
    }

    public String getAdUrl() {
        return AdUrl == null ? "": AdUrl;
    }

    public void setAdUrl(String adUrl) {
        AdUrl = adUrl ==null?"":adUrl;
    }
}
