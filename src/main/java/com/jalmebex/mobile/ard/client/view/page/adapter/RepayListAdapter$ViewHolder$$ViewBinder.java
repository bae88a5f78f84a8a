/*
 * Binds the six views of a repayment row into RepayListAdapter.ViewHolder for ButterKnife, and
 * nulls them again on unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class RepayListAdapter$ViewHolder$$ViewBinder<T extends RepayListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each required lookup fails if the id is absent from the row layout. castView then casts
        // the view to the type of the target field.
        view = finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
        target.tvPeriod = finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal'");
        target.tvPrincipal = finder.castView(view, R.id.tv_principal, "field 'tvPrincipal'");
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        // The paid-state icon is bound like the text fields and cast to ImageView.
        view = finder.findRequiredView(source, R.id.img_icon_hook, "field 'imgIconHook'");
        target.imgIconHook = finder.castView(view, R.id.img_icon_hook, "field 'imgIconHook'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field, so a stale holder keeps no views.
        target.tvPeriod = null;
        target.tvTime = null;
        target.tvPrincipal = null;
        target.tvProfit = null;
        target.tvAll = null;
        target.imgIconHook = null;
    }
}
