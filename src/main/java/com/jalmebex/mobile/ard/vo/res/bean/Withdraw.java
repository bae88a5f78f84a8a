package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * One withdrawal record. tid identifies it for the detail request.
 */
public class Withdraw implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tid;

    public String getTid() {
        return tid;
    }
}
