/*
 * Broadcast receiver that forwards what it receives to one ReceiverCallback. Connectivity
 * broadcasts become a disconnect or a network-type change. Any other action is passed through with
 * the tag given at construction, so one callback can serve several receivers. A null callback
 * makes every broadcast a no-op.
 */
package com.jalmebex.mobile.ard.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalmebex.mobile.ard.util.NetworkUtil;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    private ReceiverCallback listener;
    private String tag;

    public BaseBroadcastReceiver(String tag, ReceiverCallback listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (listener == null) {
            return;
        }

        // 网络状态变更
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!NetworkUtil.isConnected(context)) {
                listener.onNetworkDisconnected();
            } else {
                listener.onNetworkChanged(NetworkUtil.getNetType(context));
            }

        } else {
            listener.onBroadcastReceived(context, tag, intent);
        }
    }

}
