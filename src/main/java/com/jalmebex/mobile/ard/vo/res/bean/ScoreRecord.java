package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * One points record: the points as text, the rule that gave them and the time in
 * milliseconds.
 */
public class ScoreRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String score;
    private String ruleName;
    private long addTime;

    public String getScore() {
        return score;
    }

    public String getRuleName() {
        return ruleName;
    }

    public long getAddTime() {
        return addTime;
    }
}
