/*
 * Passes system connectivity-change broadcasts to one listener kept in static state. register
 * stores the listener and registers a single lazily created receiver for the connectivity action.
 * unregister removes that receiver and clears both static fields. Each matching broadcast is
 * checked against network availability and reported as onDisconnected, or as onConnected with the
 * APN type.
 */
package com.jalmebex.mobile.ard.network.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.jalmebex.mobile.ard.lib.util.NetworkUtil;

public class NetworkStateReceiver extends BroadcastReceiver {

    private static NetworkStateReceiver instance;
    private static NetworkChangeListener listener;

    private static NetworkStateReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkStateReceiver();
        }
        return instance;
    }

    public static void unregister(Context context) {
        if (instance == null) {
            return;
        }
        try {
            context.unregisterReceiver(instance);
            // Both fields are cleared only after unregisterReceiver returns; if it throws, they
            // stay set and the exception message is logged instead.
            instance = null;
            listener = null;
        } catch (Exception e) {
            Log.e("TANetworkStateReceiver", e.getMessage());
        }
    }

    public static void register(Context context, NetworkChangeListener listener) {
        // Replaces any earlier listener, and calling register again registers the same shared
        // instance once more.
        NetworkStateReceiver.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(getInstance(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                listener.onDisconnected();
            } else {
                listener.onConnected(NetworkUtil.getAPNType(context));
            }
        }
    }

}
