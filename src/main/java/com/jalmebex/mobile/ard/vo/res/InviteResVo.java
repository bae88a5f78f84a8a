/*
 * Serializable response that stands alone rather than extending DataEntity, declaring its own int
 * code and four Strings with plain accessors.
 */
package com.jalmebex.mobile.ard.vo.res;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization uses a value computed from the class shape,
 * which changes if fields or methods change.
 */
public class InviteResVo implements Serializable{
    private int code;
    private String showTips;
    private String qCodeUrl;
    private String recomendTotal;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public String getqCodeUrl() {
        return qCodeUrl;
    }

    public void setqCodeUrl(String qCodeUrl) {
        this.qCodeUrl = qCodeUrl;
    }

    public String getReContent() {
        return reContent;
    }

    public void setReContent(String reContent) {
        this.reContent = reContent;
    }

    public String getRecomendTotal() {
        return recomendTotal;
    }

    public void setRecomendTotal(String recomendTotal) {
        this.recomendTotal = recomendTotal;
    }

    /**
     * Declared last but still an ordinary field; its accessors sit above.
     */
    private String reContent;

}
