package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;

/*
 * 立即使用，回到主界面并切换标签页
 */
class TicketFragment$TicketAdapter$1 implements View.OnClickListener {
	final TicketAdapter adapter;

	TicketFragment$TicketAdapter$1(TicketAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Sends the switch to tab index 1 as a local broadcast first, then asks the app to finish the
	 * activities above MainActivity. Fast repeat taps are ignored.
	 */
	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setAction("com.tzb.mobile.tab.index");
			intent.putExtra("com.tzb.mobile.tab.index.value", 1);
			LocalBroadcastManager.getInstance(adapter.fragment.getActivity()).sendBroadcast(intent);
			adapter.fragment.mApplication.popToActivity(MainActivity.class.getName());
		}
	}
}
