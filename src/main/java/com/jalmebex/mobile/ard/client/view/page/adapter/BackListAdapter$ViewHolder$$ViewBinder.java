/*
 * Binds the six row views of a BackListAdapter.ViewHolder and releases them again. bind finds each
 * view by resource id in the source row with findRequiredView, then casts it to the field's type
 * with castView before storing it on the holder. unbind sets the same six fields back to null so
 * the holder no longer points at the row's views.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class BackListAdapter$ViewHolder$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.adapter.BackListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so ButterKnife fails here when the layout lacks one of these
        // ids or the view has another type. The quoted field name only feeds the error text of the
        // lookup and the cast.
        View view = (View) finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
        target.tvPeriod = ((TextView) finder.castView(view, R.id.tv_period, "field 'tvPeriod'"));
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = ((TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'"));
        view = (View) finder.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal'");
        target.tvPrincipal = ((TextView) finder.castView(view, R.id.tv_principal, "field 'tvPrincipal'"));
        view = (View) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = ((TextView) finder.castView(view, R.id.tv_profit, "field 'tvProfit'"));
        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = ((TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'"));
        view = (View) finder.findRequiredView(source, R.id.img_icon_hook, "field 'imgIconHook'");
        target.imgIconHook = ((ImageView) finder.castView(view, R.id.img_icon_hook, "field 'imgIconHook'"));
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, in the same order.
        target.tvPeriod = null;
        target.tvTime = null;
        target.tvPrincipal = null;
        target.tvProfit = null;
        target.tvAll = null;
        target.imgIconHook = null;
    }
}
