package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Reward shown for the first or last investor of a project: the investor's mobile, the
 * coupon type name and the coupon value.
 */
public class InvestReward implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private String couponTypeName;
    private double couponValue;

    public String getMobile() {
        return mobile;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public double getCouponValue() {
        return couponValue;
    }
}
