/*
 * Hosts a tabbed screen of the user's loans. A ViewPager filled by LoanPagerAdapter is linked to a
 * TabPageIndicator that draws the tabs from tabTitles. The activity itself loads nothing, so
 * loadData and setListeners are empty.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragmentActivity;
import com.jalmebex.mobile.ard.widget.viewpager.indicator.TabPageIndicator;

public class MyLoanActivity extends AppBaseFragmentActivity
{
	/**
	 * The three tab labels for the loan pager.
	 */
	static final String[] tabTitles = new String[] { "融资中", "还款中", "已还清" };
	
	@Override
	protected void initViews()
	{
		super.initViews();
		titleView.setText("我的借款");
	}
	
	@Override
	public void initView(Context context, View view)
	{
		LoanPagerAdapter pagerAdapter = new LoanPagerAdapter(this,getSupportFragmentManager());
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		
		final TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator is attached only after the pager has its adapter, so it has pages to build
		// tabs from.
		indicator.setViewPager(viewPager);
	}
		
	@Override
	public void loadData()
	{	
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_my_loan;
	}

	@Override
	public void setListeners()
	{
	}
	
}
