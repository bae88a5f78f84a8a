/*
 * Supplies RecommendActivity's ViewPager with one fragment per entry of
 * RecommendActivity.tabTitles, which sets both the page count and the page titles.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalmebex.mobile.ard.client.page.fragment.RecommendFragment;
import com.jalmebex.mobile.ard.client.page.fragment.RuleFragment;

/**
 * RecommendActivity 的两页：推荐记录、奖励规则。
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    final RecommendActivity activity;

    TabPagerAdapter(RecommendActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets a new RecommendFragment and every other position a RuleFragment;
        // FragmentPagerAdapter asks for one only when it holds none for that position.
        if (position == 0) {
            return new RecommendFragment();
        }
        return new RuleFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return RecommendActivity.tabTitles[position];
    }

    @Override
    public int getCount() {
        return RecommendActivity.tabTitles.length;
    }
}
