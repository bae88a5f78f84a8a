/*
 * Binds the five text views of a CapitalListAdapter.ViewHolder by resource id. bind looks up each
 * required view with findRequiredView and casts it with castView, so a missing id or a view of the
 * wrong type fails at bind time. unbind sets the same five fields back to null.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class CapitalListAdapter$ViewHolder$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.adapter.CapitalListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is used only in the error text of the required lookup and the
        // cast.
        View view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = ((TextView) finder.castView(view, R.id.tv_name, "field 'tvName'"));
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = ((TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'"));
        view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = ((TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'"));
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = ((TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'"));
        view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = ((TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'"));
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvMoney = null;
        target.tvNum = null;
        target.tvTime = null;
        target.tvBalance = null;
    }
}
