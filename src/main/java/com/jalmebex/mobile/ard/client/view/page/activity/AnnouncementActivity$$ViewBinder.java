/*
 * Assigns the five view fields of an AnnouncementActivity from views found by id, and clears them
 * again on unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalmebex.mobile.ard.R;

@SuppressWarnings("all")
public class AnnouncementActivity$$ViewBinder<T extends AnnouncementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id here must be present in the inflated layout with a type matching its field,
        // e.g. action_tab as a SegmentTabLayout; otherwise the lookup fails naming the quoted
        // field.
        view = finder.findRequiredView(source, R.id.action_tab, "field 'actionTab'");
        target.actionTab = finder.castView(view, R.id.action_tab, "field 'actionTab'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
        view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
        target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null after unbind releases the views; the activity must not use
        // them later.
        target.actionTab = null;
        target.tvLine = null;
        target.layTitlebar = null;
        target.viewpager = null;
        target.ivBack = null;
    }
}
