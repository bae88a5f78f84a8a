package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Coupon entry.
 */
public class Ticket implements Serializable {

    private static final long serialVersionUID = 1L;
}
