/*
 * Binds the twelve views of one coupon list row into the fields of a CouponListAdapter.ViewHolder
 * and clears them again. The bind method runs when the holder calls ButterKnife.bind(this, view),
 * and it fills every field from the row view. unbind sets the same fields to null, so the holder
 * stops holding references to the row's views.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a find-then-cast pair. findRequiredView throws if the row layout has no view
   * with that id. castView converts the found view to the declared field type, so the layout's
   * view types must match the holder's field types. The quoted string names the field in the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
    target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.textIcon, "field 'textIcon'");
    target.textIcon = finder.castView(view, R.id.textIcon, "field 'textIcon'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    // The resource id is ll_coupon but the holder field is llcoupon. The message string has to use
    // the field name so that errors point to the right member.
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llcoupon'");
    target.llcoupon = finder.castView(view, R.id.ll_coupon, "field 'llcoupon'");
    view = finder.findRequiredView(source, R.id.coupon_all, "field 'couponall'");
    target.couponall = finder.castView(view, R.id.coupon_all, "field 'couponall'");
  }

  /**
   * Nulls exactly the fields that bind assigned. A field added to bind without a matching line
   * here keeps its view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnSelect = null;
    target.textView6 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView4 = null;
    target.textView3 = null;
    target.textView5 = null;
    target.textIcon = null;
    target.textTime = null;
    target.relativeLayout = null;
    target.llcoupon = null;
    target.couponall = null;
  }
}
