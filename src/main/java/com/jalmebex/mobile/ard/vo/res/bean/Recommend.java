/*
 * Read-only recommendation row: mobile, registration time and reward, all as text.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Recommendation entry.
 */
public class Recommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;
    /**
     * Kept as text, not milliseconds; formatting is left to the caller.
     */
    private String regTime;
    private String reward;

    public String getMobile() {
        return mobile;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getReward() {
        return reward;
    }
}
