/*
 * Plain holder for a code, two double amounts, a time string and a list of PayListBean entries;
 * every setter stores and every getter returns the value unchanged, and nothing here relates
 * shouldPay to hasPay.
 */
package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.client.model.res.bean.PayListBean;

import java.util.List;

/**
 * Implements neither Serializable nor Parcelable, unlike the other response classes here.
 */
public class HuankResVo {

    private int code;
    private double shouldPay;
    private double hasPay;
    private String currTime;
    private List<PayListBean> payList;

    public void setShouldPay(double shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void setHasPay(double hasPay) {
        this.hasPay = hasPay;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPayList(List<PayListBean> payList) {
        this.payList = payList;
    }

    public double getShouldPay() {
        return shouldPay;
    }

    public double getHasPay() {
        return hasPay;
    }

    public String getCurrTime() {
        return currTime;
    }

    public int getCode() {
        return code;
    }

    public List<PayListBean> getPayList() {
        return payList;
    }
}
