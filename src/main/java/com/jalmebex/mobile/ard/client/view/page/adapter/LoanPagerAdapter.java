package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager over the loan tab pages inflated by the caller, one page per view in list order.
 */
public class LoanPagerAdapter extends InvestPagerAdapter {

    public LoanPagerAdapter(List<View> views) {
        super(views);
    }
}
