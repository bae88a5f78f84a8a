/*
 * Copies four views out of a layout source into CouponListActivity's package-private fields, and
 * later clears them. bind looks up each id through the Finder and casts the view to the field's
 * declared type. unbind nulls the same four fields, so the activity stops holding the views.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife Injector for com.jalmebex.mobile.ard.client.view.page.activity.CouponListActivity
 */
public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {

    public CouponListActivity$$ViewBinder() {
    }

    /**
     * Each lookup passes a description naming the target field, which ButterKnife puts in the
     * error it raises when a required view is missing from the source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, com.jalmebex.mobile.ard.R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, com.jalmebex.mobile.ard.R.id.tv_title, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, com.jalmebex.mobile.ard.R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, com.jalmebex.mobile.ard.R.id.btn_back, "field 'btnBack'");

        view = (View) finder.findRequiredView(source, com.jalmebex.mobile.ard.R.id.lv_coupon, "field 'lvCoupon'");
        target.lvCoupon = finder.castView(view, com.jalmebex.mobile.ard.R.id.lv_coupon, "field 'lvCoupon'");

        view = (View) finder.findRequiredView(source, com.jalmebex.mobile.ard.R.id.pull, "field 'pull'");
        target.pull = finder.castView(view, com.jalmebex.mobile.ard.R.id.pull, "field 'pull'");

    }

    /**
     * This must clear exactly the fields that bind sets; a field added to bind but left out here
     * keeps its view referenced after unbinding.
     */
    @Override
    public void unbind(T target) {

        target.tvTitle = null;
        target.btnBack = null;
        target.lvCoupon = null;
        target.pull = null;

    }

}
