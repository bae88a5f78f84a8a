/*
 * A pager of ProfileHeaderView pages with a row of radio buttons along the bottom that marks the
 * current page. The pager and adapter are built once in init with empty lists. viewChange swaps in
 * new pages and rebuilds one button per page, while dataChange updates only the cash figures. The
 * adapter reports page changes back through onPageSelected, which checks the matching button.
 */
package com.jalmebex.mobile.ard.client.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.adapter.PageSelectListener;
import com.jalmebex.mobile.ard.client.adapter.ProfileHeaderAdapter;
import com.jalmebex.mobile.ard.vo.lay.CashInfo;

import java.util.ArrayList;

public class ProfileViewPager extends RelativeLayout implements PageSelectListener {
	private ViewPager mPager;
	private ProfileHeaderAdapter mAdapter;
	private RadioGroup mRadioGroup;

	public ProfileViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	/**
	 * 初始化
	 */
	@SuppressWarnings("deprecation")
	private void init() {
		
		mPager = new ViewPager(getContext());
		mPager.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
		
		// The adapter is built on the pager itself and starts with empty lists, so nothing is
		// shown until viewChange.
		mAdapter = new ProfileHeaderAdapter(mPager);
		mAdapter.setData(new ArrayList<ProfileHeaderView>(), new ArrayList<CashInfo>());
		mPager.setAdapter(mAdapter);
		// Registers this view so page changes reach onPageSelected.
		mAdapter.setPageSelectListener(this);
		
		LinearLayout ll = new LinearLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the indicator row to the bottom edge, over the full-size pager.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ll.setLayoutParams(layoutParams);
		ll.setGravity(Gravity.CENTER);
		mRadioGroup = new RadioGroup(getContext());
		mRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		mRadioGroup.setLayoutParams(lp);
		ll.addView(mRadioGroup);
		
		// The pager is added first, so the indicator row added after it draws on top.
		this.addView(mPager);
		this.addView(ll);
	}

	/**
	 * 数据改变的事件
	 */
	public void dataChange(ArrayList<CashInfo> lists){
		mAdapter.setCashInfos(lists);
	}
	
	/**
	 * 视图改变的事件
	 */
	public void viewChange(ArrayList<ProfileHeaderView> lists, ArrayList<CashInfo> cashInfo){
		mAdapter.setData(lists, cashInfo);
		// Old buttons are removed so the button count always equals the number of pages.
		mRadioGroup.removeAllViews();
		// One 40 by 40 pixel params object is shared by all buttons.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(40, 40);
		for(int i=0; i<lists.size(); i++){
			RadioButton rb = new RadioButton(getContext());
			rb.setButtonDrawable(R.drawable.radio_custom);
			rb.setGravity(Gravity.CENTER);
			rb.setLayoutParams(layoutParams);
			rb.setPadding(0, 0, 0, 0);
			// No listener is set on the buttons here, so tapping one does not change the page.
			mRadioGroup.addView(rb);
		}
		// Checking a button in a RadioGroup unchecks the others, so only the first is marked after
		// a rebuild.
		changeBannerPage(0);
	}

	@Override
	public void onPageSelected(int position) {
		changeBannerPage(position);
	}

	private void changeBannerPage(int position) {
		RadioButton rb = (RadioButton) mRadioGroup.getChildAt(position);
		// getChildAt returns null for an index outside the buttons, such as position 0 with an
		// empty list, and then nothing is checked.
		if (rb != null)
			rb.setChecked(true);
	}
}
