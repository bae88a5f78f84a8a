/*
 * Shows the user's coupon wallet as two tabs and lets the user redeem a coupon code. A click on
 * the exchange button first passes a fast-double-click filter, then the code is checked and posted
 * to the service. The success response clears the input, switches to the tab that matches the
 * returned coupon type and sends a local broadcast carrying that type. A nonzero code only shows
 * the server's message.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragmentActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.TicketExchangeRes;
import com.jalmebex.mobile.ard.widget.viewpager.indicator.TabPageIndicator;

import java.util.HashMap;
import java.util.Map;

public class MyTicketActivity extends AppBaseFragmentActivity
{
	TicketPagerAdapter pagerAdapter;
	ViewPager viewPager;
	
	/**
	 * Labels for the two pager tabs, in page order.
	 */
	static final String[] tabTitles = new String[] { "抵用券", "现金券" };
	static final String[] couponTypeValues = new String[] { "1", "2" };

	@Override
	public void onClick(View v)
	{

		// Taps that ClickUtil treats as a fast double click are ignored completely, base class
		// handling included.
		if (!ClickUtil.isFastDoubleClick())
		{
			super.onClick(v);
			if (v == exchangeButton)
			{
				exchangeCoupon();
			}

		}
	}

	private EditText codeInput;
	private TextView exchangeButton;

	private void exchangeCoupon()
	{
		String couponCode = codeInput.getText().toString();
		// Input that CommonUtils.isNull rejects shows a prompt, and no request is sent.
		if (CommonUtils.isNull(couponCode))
		{
			showShortToast("请输入券码");
		}
		else
		{
			// The keyboard is hidden before the request is posted.
			CommonUtils.hideSoftKeybord(this);

			Map<String, String> values = new HashMap<String, String>();
			values.put("couponCode", couponCode);
			// Uses the token held by the application object, not the session helper used by other
			// pages.
			sendPostGsonRequest("https://app.lending.example/service/couponToMoney", TzbApplication.token, values,
					TicketExchangeRes.class);
		}
	}

	@Override
	public void initViews(Context context, View view)
	{
		pagerAdapter = new TicketPagerAdapter(this,
				getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);

		final TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);

		codeInput = (EditText) findViewById(R.id.et_code_input);
		exchangeButton = (TextView) findViewById(R.id.tv_exchange);
	}

	@Override
	public void onRequestSuccess(String url, Object data)
	{
		super.onRequestSuccess(url, data);
		TicketExchangeRes vo = (TicketExchangeRes) data;
		// The server's message is shown for every response, whatever its code.
		showShortToast(vo.getMessage());
		if (vo.getCode() == 0)
		{
			codeInput.setText("");

			// switch to the tab holding the exchanged coupon type
			String couponType = vo.getCouponType();
			// Types "1" and "2" select the first tab and "3" the second; any other type leaves the
			// tab as it is but is still broadcast.
			if ("1".equals(couponType) || "2".equals(couponType))
			{
				if (viewPager.getCurrentItem() != 0)
				{
					viewPager.setCurrentItem(0);
				}
			}
			else if ("3".equals(couponType))
			{
				if (viewPager.getCurrentItem() != 1)
				{
					viewPager.setCurrentItem(1);
				}
			}
			
			Intent intent = new Intent();
			intent.setAction("com.tzb.mobile.ticket.ex.success");
			intent.putExtra("couponType", couponType);
			// The broadcast stays inside this app's process.
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(
					intent);

		}
	}

	@Override
	protected void setHeader()
	{
		super.setHeader();
		mTitle.setText("券包");
	}

	@Override
	public void initData()
	{
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_my_ticket;
	}

	@Override
	public void bindListener()
	{
		exchangeButton.setOnClickListener(this);
	}
}
