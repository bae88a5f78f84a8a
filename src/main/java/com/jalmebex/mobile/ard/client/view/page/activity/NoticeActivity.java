/*
 * Hosts two swipeable pages of notice lists behind a pair of tab buttons. initData inflates both
 * page layouts and gives each its own pull-to-refresh frame and list adapter. It then puts the two
 * views into a pager adapter in tab order and wires the buttons and the pager to the same tab
 * state. Tapping a button goes through changePage, which moves the pager and restyles the buttons;
 * swiping calls changeTab alone, because the pager has already moved. The pull-to-refresh handlers
 * load nothing and only close the header after a fixed delay.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.NoticePagerAdapter;
import com.jalmebex.mobile.ard.client.view.page.adapter.NoticePlfListAdapter;
import com.jalmebex.mobile.ard.client.view.page.adapter.NoticeRepayListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends TzbActivity {
    private ImageButton mBtn_back;
    private Button mBtn_1;
    private Button mBtn_2;
    private ViewPager mPager;
    private TextView mTv_line;
    /**
     * Pager pages in tab order: index 0 is the first notice page and index 1 the second, matching
     * the tab ids used by changePage and changeTab.
     */
    List<View> views;

    private PtrClassicFrameLayout mPtr1;
    private ListView mLv1;
    private PtrClassicFrameLayout mPtr2;
    private ListView mLv2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        // All view lookup and wiring happens here, so the click and page-change handlers assume
        // this method has already run.
        mBtn_1 = (Button) findViewById(R.id.btn_1);
        mBtn_2 = (Button) findViewById(R.id.btn_2);
        mBtn_back = (ImageButton) findViewById(R.id.btn_back);
        mTv_line = (TextView) findViewById(R.id.tv_line);
        mPager = (ViewPager) findViewById(R.id.pager);

        views = new ArrayList<View>();
        LayoutInflater mLi = LayoutInflater.from(this);
        //加载页面布局
        View view1 = mLi.inflate(R.layout.view_notice_1, null);
        View view2 = mLi.inflate(R.layout.view_notice_2, null);

        //获取View的控件
        mPtr1 = (PtrClassicFrameLayout) view1.findViewById(R.id.ptr);
        mLv1 = (ListView) view1.findViewById(R.id.lv);

        mPtr2 = (PtrClassicFrameLayout) view2.findViewById(R.id.ptr);
        mLv2 = (ListView) view2.findViewById(R.id.lv);


        // 下拉刷新
        mPtr1.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Completes the refresh 1800 ms after it starts; no data is reloaded, and the
                // delay only keeps the header on screen.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtr1.refreshComplete();
                    }
                }, 1800);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is scrolled to its top, so ordinary
                // scrolling inside the list is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
            }
        });

        mPtr1.setLastUpdateTimeRelateObject(this);
        // Resistance 1.7 makes the header move slower than the finger, and ratio 1.2 means the
        // pull must pass 1.2 times the header height before a refresh fires.
        mPtr1.setResistance(1.7f);
        mPtr1.setRatioOfHeaderHeightToRefresh(1.2f);
        // Durations in milliseconds: 200 to scroll back toward the refresh position on release,
        // and 1000 to hide the header once the refresh completes.
        mPtr1.setDurationToClose(200);
        mPtr1.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the finger is released rather than as
        // soon as the threshold is crossed during the pull.
        mPtr1.setPullToRefresh(false);
        // The header stays in place for the whole 1800 ms refresh instead of collapsing at once.
        mPtr1.setKeepHeaderWhenRefresh(true);
        mPtr1.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);

        mPtr1.setEnabledNextPtrAtOnce(true);

        mPtr1.setPullToRefresh(false);
        NoticePlfListAdapter mNoticePlfListAdapter = new NoticePlfListAdapter(mContext);
        mLv1.setAdapter(mNoticePlfListAdapter);

        // 下拉刷新
        mPtr2.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtr2.refreshComplete();
                    }
                }, 1800);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
            }
        });

        // The second page uses the same settings as the first, so both pages pull and close the
        // same way.
        mPtr2.setLastUpdateTimeRelateObject(this);
        mPtr2.setResistance(1.7f);
        mPtr2.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtr2.setDurationToClose(200);
        mPtr2.setDurationToCloseHeader(1000);
        mPtr2.setPullToRefresh(false);
        mPtr2.setKeepHeaderWhenRefresh(true);
        mPtr2.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);

        mPtr2.setEnabledNextPtrAtOnce(true);

        mPtr2.setPullToRefresh(false);
        NoticeRepayListAdapter mNoticeRepayListAdapter = new NoticeRepayListAdapter(mContext);
        mLv2.setAdapter(mNoticeRepayListAdapter);

        views.add(view1);
        views.add(view2);

        // The adapter receives the list after both pages have been added, and the list order
        // decides which page each tab index shows.
        NoticePagerAdapter adapter = new NoticePagerAdapter(views);
        mPager.setAdapter(adapter);

        mBtn_1.setOnClickListener(this);
        mBtn_2.setOnClickListener(this);
        // Swipes only need restyling, so onPageSelected passes the new position straight to
        // changeTab.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                changeTab(position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            public void onPageScrollStateChanged(int state) {

            }

        });
        //默认定位第一页面
        changePage(0);
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first for any shared handling; only the two tab ids are handled here,
        // and other ids get no extra action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_1:
                changePage(0);
                break;
            case R.id.btn_2:
                changePage(1);
                break;
        }
    }

    private void changePage(int pageId) {
        // Setting the page that is already showing may not fire onPageSelected, so the tab style
        // is also set directly; this is what colours the first tab on the initial changePage(0).
        mPager.setCurrentItem(pageId);
        changeTab(pageId);
    }

    private void changeTab(int tabId) {
        // The selected tab gets the on drawable and white text, and the other tab gets the off
        // drawable and the accent colour rgb(255,127,98); ids other than 0 and 1 change nothing.
        switch (tabId) {
            case 0:
                mBtn_1.setBackgroundResource(R.drawable.tab_left_on);
                mBtn_1.setTextColor(Color.rgb(255, 255, 255));
                mBtn_2.setBackgroundResource(R.drawable.tab_right_off);
                mBtn_2.setTextColor(Color.rgb(255, 127, 98));
                break;
            case 1:
                mBtn_1.setBackgroundResource(R.drawable.tab_left_off);
                mBtn_1.setTextColor(Color.rgb(255, 127, 98));
                mBtn_2.setBackgroundResource(R.drawable.tab_right_on);
                mBtn_2.setTextColor(Color.rgb(255, 255, 255));
                break;
        }
    }
}
