/*
 * BroadcastReceiver that hands each received Intent to the IReceiverListener given at
 * construction.
 */
package com.jalmebex.mobile.ard.client.presenter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UIBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Set only by the constructor and may be null, in which case onReceive forwards nothing.
	 */
	private IReceiverListener mCallback = null;

	public UIBroadcastReceiver(IReceiverListener listener) {
		this.mCallback = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction();
		if (mCallback != null) {
			mCallback.onReceiverCallback(intent);
		}
	}

}
