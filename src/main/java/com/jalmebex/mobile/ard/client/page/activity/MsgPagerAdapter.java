/*
 * Supplies MsgActivity's ViewPager with one fragment per entry of MsgActivity.tabTitles, which
 * gives both the page count and the page titles.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalmebex.mobile.ard.client.page.fragment.MsgFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.PlatformAnnouncementFragment;

/**
 * MsgActivity 的两页：站内信、公告。
 */
class MsgPagerAdapter extends FragmentPagerAdapter {
    final MsgActivity activity;

    MsgPagerAdapter(MsgActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets a new MsgFragment and every other position a
        // PlatformAnnouncementFragment; FragmentPagerAdapter calls getItem only when it holds no
        // fragment for that position.
        if (position == 0) {
            return new MsgFragment();
        }
        return new PlatformAnnouncementFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MsgActivity.tabTitles[position];
    }

    @Override
    public int getCount() {
        return MsgActivity.tabTitles.length;
    }
}
