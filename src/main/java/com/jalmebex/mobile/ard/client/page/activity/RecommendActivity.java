/*
 * Hosts a two-tab pager, with one tab for each entry in tabTitles, and attaches the tab indicator
 * to that pager.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragmentActivity;
import com.jalmebex.mobile.ard.widget.viewpager.indicator.TabPageIndicator;

public class RecommendActivity extends AppBaseFragmentActivity {

	/**
	 * Tab labels in display order: the records tab, then the rules tab.
	 */
	static final String[] tabTitles = new String[] { "推荐记录", "奖励规则" };

	@Override
	public int getLayoutId() {
		return R.layout.activity_recommend;
	}

	@Override
	public void initViews(Context context, View contentVIew) {
		// The adapter is given the support fragment manager, which it needs to supply the tab
		// pages.
		TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

	/**
	 * Nothing is loaded here; the tab content comes through the adapter.
	 */
	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {

	}

	@Override
	protected void setHeader() {
		super.setHeader();
		mTitle.setText("好友推荐");
	}
}
