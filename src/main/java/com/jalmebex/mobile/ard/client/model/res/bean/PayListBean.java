package com.jalmebex.mobile.ard.client.model.res.bean;

import java.io.Serializable;

/**
 * One repayment of the calendar day: the project name and the amount. It is Serializable so
 * that it can be written into a Parcel list.
 */
public class PayListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String projectName;
    private double amount;

    public String getProjectName() {
        return projectName;
    }

    public double getAmount() {
        return amount;
    }
}
