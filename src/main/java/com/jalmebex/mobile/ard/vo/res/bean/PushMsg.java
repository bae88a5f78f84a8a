/*
 * Has no fields of its own besides serialVersionUID.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Push message entry.
 */
public class PushMsg implements Serializable {

    private static final long serialVersionUID = 1L;
}
