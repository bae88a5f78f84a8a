/*
 * Shows a two-page ViewPager of announcement fragments under a segmented tab control, with a back
 * button that closes the screen. initData gives the tabs their labels, builds the fragment list,
 * sets the pager adapter and then ties tabs and pager both ways, so a tab tap moves the pager and
 * a swipe moves the selected tab.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.page.fragment.PlatformAnnouncementFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.RepaymentAnnouncementFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台公告
 * 包含平台公告与还款公告
 */
public class AnnouncementActivity extends TzbActivity {


    @Bind(R.id.action_tab)
    SegmentTabLayout actionTab;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.lay_titlebar)
    LinearLayout layTitlebar;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Shared by the tab labels and the adapter's getPageTitle; its order must match fragmentList,
     * where index 0 is the platform fragment and index 1 the repayment fragment.
     */
    String[] titles = {"平台公告", "还款公告"};
    private PlatformAnnouncementFragment platformAnnouncementFragment;
    private RepaymentAnnouncementFragment repaymentAnnouncementFragment;
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        // The segment tabs take their labels straight from this array, not from the pager adapter,
        // so their count comes from titles alone.
        actionTab.setTabData(titles);
        initListener();
        // Runs before setAdapter because the adapter reads fragmentList for its count and pages.
        initFragment();

        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        actionTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index is used directly as the pager page, which holds only while tab
                // order and page order match.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the page changes, whether by swipe or by
                // the setCurrentItem call above.
                actionTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initFragment() {
        repaymentAnnouncementFragment = new RepaymentAnnouncementFragment();
        platformAnnouncementFragment = new PlatformAnnouncementFragment();
        fragmentList = new ArrayList<>();
        // Added in title order: platform first, repayment second.
        fragmentList.add(platformAnnouncementFragment);
        fragmentList.add(repaymentAnnouncementFragment);


    }

    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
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
