/*
 * Shows the user's investments in two tabs, using a ViewPager filled by TouziPagerAdapter and
 * linked to a TabPageIndicator. It reuses the loan screen's layout. An optional "type" parameter
 * picks the tab to open first.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragmentActivity;
import com.jalmebex.mobile.ard.widget.viewpager.indicator.TabPageIndicator;

public class MyTouziActivity extends AppBaseFragmentActivity
{
	static final String[] tabTitles = new String[] { "在投中", "已结清" };
	static final String[] tabTypes = new String[] { "1", "2" };
	
	@Override
	protected void initViews()
	{
		super.initViews();
		titleView.setText("我的投资");
	}
	
	@Override
	public void initView(Context context, View view)
	{
		TouziPagerAdapter pagerAdapter = new TouziPagerAdapter(this,
				getSupportFragmentManager());
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		
		final TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);

		// "type" is 1-based, pages are 0-based
		if(params!=null&&params.containsKey("type") ){
			
			// For example, type "2" opens page 1; a value that isn't a number throws
			// NumberFormatException, and ViewPager clamps a number outside its page range.
			viewPager.setCurrentItem(Integer.parseInt(
					params.get("type"))-1);
			
		}
	}
	
	@Override
	public void loadData()
	{
		
	}

	@Override
	public int getLayoutId()
	{
		// Shares the loan layout, which provides the pager and indicator ids used in initView.
		return R.layout.activity_my_loan;
	}

	@Override
	public void setListeners()
	{
	}
}
