/*
 * A swipeable profile header: a ViewPager fills the layout and a row of indicator dots sits
 * centred at the bottom. viewChange hands views and data to ProfileHeaderAdapter, rebuilds one dot
 * per view and checks the first. The adapter reports page changes through onPageSelected, which
 * checks the matching dot. dataChange passes new data only and leaves the dots alone.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.adapter.ProfileHeaderAdapter;
import com.jalmebex.mobile.ard.vo.lay.ProfileCash;

import java.util.ArrayList;

/**
 * Profile header pager(个人主页头部的横向滑动容器)
 * 底部带有页面指示点
 */

public class ProfileViewPager extends RelativeLayout implements ProfileHeaderAdapter.ViewPagerChangeListener {
    private ViewPager mPager;
    private ProfileHeaderAdapter mAdapter;
    private RadioGroup mRadioGroup;


    /**
     * The only constructor takes attributes, so this view is built from a layout or with explicit
     * attrs.
     */
    public ProfileViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the pager and the bottom indicator(创建ViewPager和底部指示点)
     */
    private void init() {
        mPager = new ViewPager(getContext());
        mPager.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Empty lists are given before setAdapter, so the adapter has data to report from the
        // start.
        mAdapter = new ProfileHeaderAdapter(mPager);
        mAdapter.setViewDataChange(new ArrayList<ProfileHeaderView>(), new ArrayList<ProfileCash>());
        mPager.setAdapter(mAdapter);
        // Page changes are registered on the adapter, not the pager, and reach this view as
        // onPageSelected.
        mAdapter.setPageChangeListener(this);
        LinearLayout lay_bottom = new LinearLayout(getContext());
        LayoutParams bottomParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The dot row is pinned to the bottom over the full-size pager.
        bottomParam.addRule(ALIGN_PARENT_BOTTOM);
        lay_bottom.setLayoutParams(bottomParam);
        lay_bottom.setGravity(Gravity.CENTER);
        mRadioGroup = new RadioGroup(getContext());
        mRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mParams.gravity = Gravity.CENTER;
        mRadioGroup.setLayoutParams(mParams);
        lay_bottom.addView(mRadioGroup);
        // The pager is added first, so the dots are drawn on top of it.
        this.addView(mPager);
        this.addView(lay_bottom);
    }

    /**
     * Set page Change(设置page改变)
     *
     * @param mViews View collection of this item module(本项目模块的view集合)
     * @param mDatas Data collection of this item module(本项目模块的数据集合)
     */
    public void viewChange(ArrayList<ProfileHeaderView> mViews,
                           ArrayList<ProfileCash> mDatas) {
        mAdapter.setViewDataChange(mViews, mDatas);
        // Old dots are cleared, so there is one dot per view in mViews.
        mRadioGroup.removeAllViews();
        // The size is in raw pixels, with no density conversion.
        LayoutParams mParams = new LayoutParams(40, 40);
        for (int i = 0; i < mViews.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setButtonDrawable(R.drawable.res_radio_home_page);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setLayoutParams(mParams);
            radioButton.setPadding(0, 0, 0, 0);
            mRadioGroup.addView(radioButton);
        }
        // After a rebuild the first dot is checked. With no views, getChildAt returns null and the
        // guard below skips it.
        changeBannerPage(0);
    }

    /**
     * Sets the data to change(设置数据改变)
     *
     * @param mDatas Data collection of this item module(本项目模块的数据集合)
     */
    public void dataChange(ArrayList<ProfileCash> mDatas) {
        mAdapter.setDataChange(mDatas);
    }

    /**
     * Checks the indicator dot of the given page(选中指定页对应的指示点)
     *
     * @param position Current page(当前的页)
     */
    private void changeBannerPage(int position) {
        // Checking a RadioButton inside a RadioGroup unchecks the one that was checked, so one dot
        // stays lit. An out-of-range position gives null and changes nothing.
        RadioButton mRadioButton = (RadioButton) mRadioGroup.getChildAt(position);
        if (mRadioButton != null)
            mRadioButton.setChecked(true);
    }

    @Override
    public void onPageSelected(int position) {
        changeBannerPage(position);
    }

}
