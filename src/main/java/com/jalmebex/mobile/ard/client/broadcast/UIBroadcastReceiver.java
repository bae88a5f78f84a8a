/*
 * Forwards every broadcast Intent it receives to the listener given at construction; when that
 * listener is null the broadcast is simply dropped.
 */
package com.jalmebex.mobile.ard.client.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UIBroadcastReceiver extends BroadcastReceiver  {
    private IReceiverListener listener = null;

    public UIBroadcastReceiver(IReceiverListener reveiverListener) {
        listener = reveiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (listener != null) {
            listener.onReceiverCallback(intent);
        }
    }
}
