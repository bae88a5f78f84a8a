/*
 * Declares no fields at all, only its serialVersionUID.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Repayment calendar entry.
 */
public class ReciveDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
