package com.jalmebex.mobile.ard.third.push.model;

/**
 * The custom content of a push (JSON, read with Gson); type says what the push is about.
 */
public class PushPayload {
    private int type;

    public int getType() {
        return type;
    }
}
