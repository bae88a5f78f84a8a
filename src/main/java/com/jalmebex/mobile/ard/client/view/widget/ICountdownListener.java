/*
 * Declares a single no-argument onTime callback for timing events.
 */
package com.jalmebex.mobile.ard.client.view.widget;

/**
 * 功    能:计时监听
 */
public interface ICountdownListener {
    public void onTime();
}
