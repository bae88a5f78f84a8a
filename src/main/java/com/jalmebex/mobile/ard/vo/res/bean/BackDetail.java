package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * One repayment row of a borrow detail.
 */
public class BackDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
