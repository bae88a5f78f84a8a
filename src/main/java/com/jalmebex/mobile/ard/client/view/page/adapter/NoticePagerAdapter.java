package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager over the notice pages inflated by the caller, one page per view in list order.
 */
public class NoticePagerAdapter extends InvestPagerAdapter {

    public NoticePagerAdapter(List<View> views) {
        super(views);
    }
}
