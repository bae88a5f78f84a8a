/*
 * Binds the two text views and the row container of a CalendarListAdapter.ViewHolder by resource
 * id, failing through ButterKnife's required lookup if one is missing or has another type. unbind
 * sets the same three fields back to null.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class CalendarListAdapter$ViewHolder$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.adapter.CalendarListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is used only in the error text of the lookup and the cast.
        View view = (View) finder.findRequiredView(source, R.id.tv_back_val, "field 'tvBackVal'");
        target.tvBackVal = ((TextView) finder.castView(view, R.id.tv_back_val, "field 'tvBackVal'"));
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = ((TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'"));
        view = (View) finder.findRequiredView(source, R.id.rl_item, "field 'rlitem'");
        target.rlitem = ((RelativeLayout) finder.castView(view, R.id.rl_item, "field 'rlitem'"));
    }

    @Override
    public void unbind(T target) {
        target.tvBackVal = null;
        target.tvBack = null;
        target.rlitem = null;
    }
}
