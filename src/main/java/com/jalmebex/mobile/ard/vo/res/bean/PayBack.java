package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * One row of an investment's repayment plan. handTime is a time in milliseconds and a
 * negative period marks the closing row.
 */
public class PayBack implements Serializable {

    private static final long serialVersionUID = 1L;

    private int period;
    private long handTime;
    private double principal;
    private double interest;
    private double total;

    public int getPeriod() {
        return period;
    }

    public long getHandTime() {
        return handTime;
    }

    public double getPrincipal() {
        return principal;
    }

    public double getInterest() {
        return interest;
    }

    public double getTotal() {
        return total;
    }
}
