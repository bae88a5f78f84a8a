/*
 * Callback through which UIBroadcastReceiver passes each received broadcast Intent onward.
 */
package com.jalmebex.mobile.ard.client.presenter.broadcast;

import android.content.Intent;

public interface IReceiverListener {

	/**
	 * 获取广播参数
	 * 
	 * @param intent
	 */
	void onReceiverCallback(Intent intent);

}
