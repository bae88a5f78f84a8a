/*
 * Receiver subclass whose constructor passes null for both BaseBroadcastReceiver arguments.
 */
package com.jalmebex.mobile.ard.api.broadcast;

import com.jalmebex.mobile.ard.base.broadcast.BaseBroadcastReceiver;

public class MosBaseBroadcastReceiver extends BaseBroadcastReceiver {
	
	protected MosBaseBroadcastReceiver() {
		super(null, null);
	}
}
