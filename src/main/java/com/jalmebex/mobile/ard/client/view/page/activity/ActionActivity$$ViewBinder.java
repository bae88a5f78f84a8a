/*
 * Connects the six view fields of an ActionActivity to their views by id when bound and sets them
 * back to null when unbound.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalmebex.mobile.ard.R;

@SuppressWarnings("all")
public class ActionActivity$$ViewBinder<T extends ActionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup requires the id in the inflated layout and fails with the quoted field name
        // when it is missing or its type does not fit the field, e.g. btn_back must be a
        // RelativeLayout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
        view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
        target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
        view = finder.findRequiredView(source, R.id.action_tab, "field 'actionTab'");
        target.actionTab = finder.castView(view, R.id.action_tab, "field 'actionTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after unbinding drops the activity's hold on its views; code
        // touching them afterwards meets null.
        target.tvTitle = null;
        target.btnBack = null;
        target.tvLine = null;
        target.layTitlebar = null;
        target.actionTab = null;
        target.viewpager = null;
    }
}
