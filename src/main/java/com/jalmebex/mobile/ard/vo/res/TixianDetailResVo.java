package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * Withdrawal detail. status 10 is in progress, 40 success and 50 failed; fTime is a time in
 * milliseconds. bankCard is also read directly, so it is public.
 */
public class TixianDetailResVo extends DataEntity {

    private static final long serialVersionUID = 1L;

    private double fvalue;
    public String bankCard;
    private String bankName;
    private double ffee;
    private int status;
    private long fTime;
    private String remark;

    public double getFvalue() {
        return fvalue;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public double getFfee() {
        return ffee;
    }

    public int getStatus() {
        return status;
    }

    public long getfTime() {
        return fTime;
    }

    public String getRemark() {
        return remark;
    }
}
