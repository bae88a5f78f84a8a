package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Recommendation entry.
 */
public class Recommend implements Serializable {

    private static final long serialVersionUID = 1L;
}
