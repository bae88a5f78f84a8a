/*
 * Holds one coupon as received from the server. There are no setters, so nothing in this class
 * changes a field once the object is filled.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Coupon entry; status 0 usable, 1 used, 2 expired.
 */
public class Ticket implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tid;
    private String name;
    /**
     * amount and endTime stay as text; nothing here parses them.
     */
    private String amount;
    private String endTime;
    /**
     * An int defaults to 0, so a status never filled in reads as 0.
     */
    private int status;

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }
}
