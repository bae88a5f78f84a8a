/*
 * Shows a two-tab message screen, site letters and announcements, paged by a ViewPager with a tab
 * indicator bound to it. initViews attaches MsgPagerAdapter to the pager and the indicator to the
 * pager. When mJsMap has a "type" entry, it then opens the tab at that one-based index. initData
 * and bindListener do nothing.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragmentActivity;
import com.jalmebex.mobile.ard.widget.viewpager.indicator.TabPageIndicator;

public class MsgActivity extends AppBaseFragmentActivity {
    /**
     * Tab labels in page order.
     */
    static final String[] tabTitles = { "站内信", "公告" };

    @Override
    public void initViews(Context context, View v) {
        MsgPagerAdapter tabPagerAdapter = new MsgPagerAdapter(this,
                                                              getSupportFragmentManager());
        ViewPager tabPager = (ViewPager) findViewById(R.id.tabPager);
        tabPager.setAdapter(tabPagerAdapter);

        TabPageIndicator tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setViewPager(tabPager);
        if ((mJsMap != null) &&
            (mJsMap.containsKey("type"))) {
          // "type" is one-based while pages are zero-based: type "2" selects page 1, the
          // announcement tab.
          tabPager.setCurrentItem(Integer.parseInt(mJsMap.get("type")) - 1);
        }
    }

    @Override
    protected void setHeader() {    
        super.setHeader();
        mTitle.setText("消息");
    }

    @Override
    public void initData() {}

    @Override
    public void bindListener() {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }
}
