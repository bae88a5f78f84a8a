/*
 * Adds nothing to BaseBroadcastReceiver; it passes the broadcast name and callback straight to the
 * parent constructor.
 */
package com.jalmebex.mobile.ard.lib.api.broadcast;

import com.jalmebex.mobile.ard.lib.base.broadcast.BaseBroadcastReceiver;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverCallback;

public class MosBaseBroadcastReceiver extends BaseBroadcastReceiver {

    public MosBaseBroadcastReceiver(String broadcastName, BroadcastReceiverCallback broadcastReceiverCallback) {
        super(broadcastName,broadcastReceiverCallback);
    }
}
