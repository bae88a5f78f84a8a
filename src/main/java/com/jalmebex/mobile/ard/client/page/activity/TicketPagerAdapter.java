/*
 * Supplies MyTicketActivity's ViewPager with a TicketFragment per tab, each built with the coupon
 * type value at the same index.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalmebex.mobile.ard.client.page.fragment.TicketFragment;

/**
 * MyTicketActivity 的两页：抵用券、现金券，每页一个对应券类型的 TicketFragment。
 */
class TicketPagerAdapter extends FragmentPagerAdapter {
    final MyTicketActivity activity;

    TicketPagerAdapter(MyTicketActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // couponTypeValues and tabTitles are read in parallel by position, and getCount follows
        // tabTitles, so couponTypeValues must be at least as long.
        return new TicketFragment(MyTicketActivity.couponTypeValues[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyTicketActivity.tabTitles[position];
    }

    @Override
    public int getCount() {
        return MyTicketActivity.tabTitles.length;
    }
}
