/*
 * Shows a titled screen with a sliding tab strip over a two-page ViewPager of event list
 * fragments. initData wires the back button, builds the fragment list, then gives the pager an
 * adapter that serves those fragments and the titles array, and finally links the tab strip to the
 * pager.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.page.fragment.ActionWillFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.ActionedFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.ActioningFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动专区页面 Activity
 */
public class ActionActivity extends TzbActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @Bind(R.id.action_tab)
    SlidingTabLayout actionTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ActioningFragment actioningFragment;
    private ActionWillFragment actionWillFragment;
    private ActionedFragment actionedFragment;

    private List<Fragment> fragmentList;

    /**
     * Page titles by position; getPageTitle indexes this array with each pager position, so it
     * needs at least as many entries as fragmentList.
     */
    String[] titles = {"进行中", "即将开始"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        initListner();
        // Must run before setAdapter below, because the adapter's getCount and getItem read
        // fragmentList.
        initFragment();
        tvTitle.setText("活动专区");
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Linked after the adapter is set, since the tab strip builds its tabs from the pager's
        // adapter and its page titles.
        actionTab.setViewPager(viewpager);


    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        actioningFragment = new ActioningFragment();
        actionWillFragment = new ActionWillFragment();
        // List order is page order: the first fragment added is page 0, titled by titles[0].
        fragmentList.add(actioningFragment);
        fragmentList.add(actionWillFragment);

    }

    private void initListner() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
