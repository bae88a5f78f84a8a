/*
 * Offers a page for opening an account. The open button starts CashUrlActivity with the account
 * service URL and common request data, and the close button leaves through onBackPressed. A local
 * broadcast receiver registered in initView finishes the page when the open-success action
 * arrives, and onDestroy unregisters it.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;

public class OpenThirdActivity extends AppBaseActivity implements
		IReceiverListener
{

	private Button openButton;
	private Button closeButton;

	@Override
	public void onClick(View v)
	{
		// Clicks that ClickUtil treats as too fast are ignored before any handling.
		if (!ClickUtil.isFastClick())
		{
			super.onClick(v);
			if (v == closeButton)
			{
				onBackPressed();
			}
			if (v == openButton)
			{
				// Common request data built from the session token alone, with no extra
				// parameters.
				String data = CommonUtil.buildCommonData(null,
						UserSession.getToken());
				Bundle bundle = new Bundle();
				bundle.putString("common_data", data);
				bundle.putString("common_url",
						"https://app.lending.example/service/openThirdAccount");
				// The value 6 is passed as cash_url_from, and CashUrlActivity decides what it
				// means.
				bundle.putInt("cash_url_from", 6);
				openActivity(CashUrlActivity.class, bundle);
			}
		}
	}

	/**
	 * Hands each received intent to onReceiverCallback on this activity.
	 */
	private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
	private LocalBroadcastManager broadcastManager = null;

	@Override
	public void initView(Context context, View view)
	{
		openButton = (Button) findViewById(R.id.bt_open);
		closeButton = (Button) findViewById(R.id.bt_close);

		// close this page once the account has been opened
		broadcastManager = LocalBroadcastManager.getInstance(appContext);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.tzb.mobile.open.success");
		// The manager is obtained through the application context, so the receiver stays
		// registered until onDestroy removes it.
		broadcastManager.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void loadData()
	{
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_open_third;
	}

	@Override
	protected void initTitle()
	{
		super.initTitle();
		titleView.setText("开通托管账户");

	}

	@Override
	public void setListeners()
	{
		openButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy()
	{

		// Pairs with the registration in initView and runs before the base class tears down the
		// activity.
		broadcastManager.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onReceiverCallback(Intent intent)
	{
		// Only the open-success action closes the page; other actions are ignored.
		if (intent.getAction().equals(
				"com.tzb.mobile.open.success"))
		{
			finish();
		}
	}
}
