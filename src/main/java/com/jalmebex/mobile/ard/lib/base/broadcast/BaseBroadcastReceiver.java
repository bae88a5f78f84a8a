/*
 * Routes each received broadcast to one callback. Connectivity-change intents become
 * onNetworkDisConnect, or onNetworkConnect with the network type from NetworkUtil. Any other
 * action goes to onBroadcastReceiver along with the tag given at construction. With a null
 * callback every broadcast is ignored.
 */
package com.jalmebex.mobile.ard.lib.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalmebex.mobile.ard.lib.config.constant.Constant;
import com.jalmebex.mobile.ard.lib.util.NetworkUtil;

/**
 * <p/>
 * 广播基本接收类
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

    private BroadcastReceiverCallback mCallback;

    private String mTag;


    public BaseBroadcastReceiver(String tag, BroadcastReceiverCallback callback) {
        this.mTag = tag;
        this.mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback != null) {
            if (intent.getAction().equals(Constant.Action.ACT_NET_CONNECTIVITY_CHANGE)) {
                // Availability is checked again on each broadcast rather than read from the
                // intent's extras.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    //无网络
                    mCallback.onNetworkDisConnect();
                } else {
                    //有网络
                    mCallback.onNetworkConnect(NetworkUtil.getAPNType(context));
                }
            } else {
                mCallback.onBroadcastReceiver(context, mTag, intent);
            }
        }
    }
}
