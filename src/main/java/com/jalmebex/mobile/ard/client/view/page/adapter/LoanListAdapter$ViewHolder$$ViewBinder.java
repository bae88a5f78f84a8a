/*
 * Binds the loan list row holder's eight fields to the views of an inflated row by resource id,
 * and clears them in `unbind`. `bind` runs a find and a cast for each id, so a missing or wrongly
 * typed view fails when the holder is constructed. The field set must match
 * `LoanListAdapter.ViewHolder`.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class LoanListAdapter$ViewHolder$$ViewBinder<T extends LoanListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a row layout lacking any of these ids fails at bind time. The
   * quoted text names the field in the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
    target.tvYield = finder.castView(view, R.id.tv_yield, "field 'tvYield'");
    view = finder.findRequiredView(source, R.id.tv_yield_val, "field 'tvYieldVal'");
    target.tvYieldVal = finder.castView(view, R.id.tv_yield_val, "field 'tvYieldVal'");
    view = finder.findRequiredView(source, R.id.tv_term_val, "field 'tvTermVal'");
    target.tvTermVal = finder.castView(view, R.id.tv_term_val, "field 'tvTermVal'");
    view = finder.findRequiredView(source, R.id.tv_profit_val, "field 'tvProfitVal'");
    target.tvProfitVal = finder.castView(view, R.id.tv_profit_val, "field 'tvProfitVal'");
    view = finder.findRequiredView(source, R.id.tv_invest_val, "field 'tvInvestVal'");
    target.tvInvestVal = finder.castView(view, R.id.tv_invest_val, "field 'tvInvestVal'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lay_invest, "field 'layInvest'");
    target.layInvest = finder.castView(view, R.id.lay_invest, "field 'layInvest'");
    view = finder.findRequiredView(source, R.id.img_need, "field 'imgNeed'");
    target.imgNeed = finder.castView(view, R.id.img_need, "field 'imgNeed'");
  }

  /**
   * Mirrors `bind` field for field, so the holder drops every view reference it got.
   * `defaultYieldColors` is not a bound field and is left untouched.
   */
  @Override public void unbind(T target) {
    target.tvYield = null;
    target.tvYieldVal = null;
    target.tvTermVal = null;
    target.tvProfitVal = null;
    target.tvInvestVal = null;
    target.tvName = null;
    target.layInvest = null;
    target.imgNeed = null;
  }
}
