/*
 * Callbacks for connectivity changes; only onConnected receives the connection type.
 */
package com.jalmebex.mobile.ard.network.netstate;

import com.jalmebex.mobile.ard.lib.util.NetworkUtil;

/**
 * 网络状态变化监听，由 NetworkStateReceiver 回调
 */
public interface NetworkChangeListener {

    void onConnected(NetworkUtil.netType type);

    void onDisconnected();
}
