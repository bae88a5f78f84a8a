package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * Amounts for repaying a loan early, and the balance available to pay them.
 */
public class PrePayResVo extends DataEntity {

    private static final long serialVersionUID = 1L;

    private double principal;
    private double interest;
    private double fcompensationAmount;
    private double account;

    public double getPrincipal() {
        return principal;
    }

    public double getInterest() {
        return interest;
    }

    public double getFcompensationAmount() {
        return fcompensationAmount;
    }

    public double getAccount() {
        return account;
    }
}
