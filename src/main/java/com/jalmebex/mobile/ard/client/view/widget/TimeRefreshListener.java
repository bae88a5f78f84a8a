/*
 * Callback with one method, refresh, that returns a boolean to its caller.
 */
package com.jalmebex.mobile.ard.client.view.widget;

/**
 * Listener(监听接口)
 * 主要用来处理项目列表的时间刷新以及状态更新
 */
public interface TimeRefreshListener {
    boolean refresh();
}
