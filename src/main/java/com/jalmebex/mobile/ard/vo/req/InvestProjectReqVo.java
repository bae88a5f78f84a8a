/*
 * Holds one investment order for a project, with an optional coupon. Every value, the amounts
 * included, is stored as a String, so callers format the numbers before setting them.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * Investment request. All values are sent as text, the amount and coupon amount included.
 */
public class InvestProjectReqVo implements Serializable {

    /**
     * Keep this value unless the serialised form has to change.
     */
    private static final long serialVersionUID = 1L;

    private String projectId;
    /**
     * Stored as text and never parsed or checked here, so any formatting or rounding belongs to
     * the caller.
     */
    private String amount;
    /**
     * Coupon fields stay null when no coupon is chosen, since nothing here sets a default.
     */
    private String couponId;
    private String couponCode;
    private String couponAmount;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }
}
