/*
 * Receives what BaseBroadcastReceiver dispatches: connectivity as connect or disconnect, anything
 * else with its tag and intent.
 */
package com.jalmebex.mobile.ard.lib.base.broadcast;

import android.content.Context;
import android.content.Intent;

import com.jalmebex.mobile.ard.lib.util.NetworkUtil;

/**
 * <p/>
 * 广播回调接口
 */
public interface BroadcastReceiverCallback {

    void onBroadcastReceiver(Context context, String tag, Intent intent);

    void onNetworkConnect(NetworkUtil.netType type);

    void onNetworkDisConnect();
}
