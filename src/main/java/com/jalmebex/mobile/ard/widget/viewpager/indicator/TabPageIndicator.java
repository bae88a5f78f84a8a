/*
 * Keeps a row of text tabs in step with a ViewPager, in both directions. setViewPager builds one
 * tab per adapter page and registers this view as the pager's page listener. A tab tap calls
 * setCurrentItem on the pager. The pager's onPageSelected then calls back here and recolours the
 * tabs. The pager must already have its adapter when it is bound, because the tabs are made once
 * from its count and titles.
 */
package com.jalmebex.mobile.ard.widget.viewpager.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页签指示器：每页一个页签，文字取自 PagerAdapter.getPageTitle；点页签翻到那一页，翻页时选中对应页签。
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Sole child of the scroll view; every tab is a child of this layout, in page order.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the row to the visible width, so the weighted tabs below share
        // it when they fit.
        setFillViewport(true);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 绑定 ViewPager(须已设置 Adapter)，按其页数生成页签
     */
    public void setViewPager(ViewPager viewPager) {
        // The listener is removed from any earlier pager so that pager's page changes no longer
        // recolour these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Old tabs are cleared, so binding again rebuilds the row from the new adapter.
        mTabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        // The adapter is read without a null check, and the number of tabs is its count at bind
        // time. A later change in the page count is not reflected until setViewPager runs again.
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index is captured, so each click listener keeps its own
            // page number.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager field is read at click time. After a rebind, the tabs that could
                    // call this were rebuilt for the new pager.
                    mViewPager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The pager's current page is applied at once, since no onPageSelected arrives for the
        // page already shown.
        setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * Colours tabs by index. An item outside the tab range leaves every tab unselected and dark
     * grey.
     */
    private void setCurrentItem(int item) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            tab.setSelected(i == item);
            tab.setTextColor(i == item ? Color.rgb(0xf2, 0x5a, 0x2c) : Color.DKGRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for setCurrentItem calls alike, including those from tab taps, so
        // the highlight follows every page change.
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
