/*
 * Binds the investment list row holder's fields to the views of an inflated row, and clears them
 * again. `bind` looks up each of the eleven views by resource id in `source` and casts it to the
 * type of the holder field it fills. `unbind` nulls the same eleven fields, so the holder stops
 * referring to the row's views. Both methods must be kept in step with the annotated fields of
 * `InvestListAdapter.ViewHolder`.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class InvestListAdapter$ViewHolder$$ViewBinder<T extends InvestListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each `findRequiredView` call treats its id as mandatory, so a row layout that lacks any listed
   * id fails here. The quoted string names the holder field in the error that is raised.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the raw `View`, then casts it to the field's own type,
    // `TextView` or `LinearLayout`. The cast reports a mismatch between the layout's widget and
    // the declared field type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_isBank, "field 'tvIsBank'");
    target.tvIsBank = finder.castView(view, R.id.tv_isBank, "field 'tvIsBank'");
    view = finder.findRequiredView(source, R.id.tv_term_val, "field 'tvTermVal'");
    target.tvTermVal = finder.castView(view, R.id.tv_term_val, "field 'tvTermVal'");
    view = finder.findRequiredView(source, R.id.tv_invest_val, "field 'tvInvestVal'");
    target.tvInvestVal = finder.castView(view, R.id.tv_invest_val, "field 'tvInvestVal'");
    view = finder.findRequiredView(source, R.id.tv_yield_val, "field 'tvYieldVal'");
    target.tvYieldVal = finder.castView(view, R.id.tv_yield_val, "field 'tvYieldVal'");
    view = finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
    target.tvYield = finder.castView(view, R.id.tv_yield, "field 'tvYield'");
    view = finder.findRequiredView(source, R.id.tv_profit_val, "field 'tvProfitVal'");
    target.tvProfitVal = finder.castView(view, R.id.tv_profit_val, "field 'tvProfitVal'");
    view = finder.findRequiredView(source, R.id.tv_return_val, "field 'tvReturnVal'");
    target.tvReturnVal = finder.castView(view, R.id.tv_return_val, "field 'tvReturnVal'");
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.tv_invest_time, "field 'tvInvestTime'");
    target.tvInvestTime = finder.castView(view, R.id.tv_invest_time, "field 'tvInvestTime'");
    view = finder.findRequiredView(source, R.id.lay_invest, "field 'layInvest'");
    target.layInvest = finder.castView(view, R.id.lay_invest, "field 'layInvest'");
  }

  /**
   * Every field set in `bind` is cleared here; a field added to `bind` but not here would keep its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIsBank = null;
    target.tvTermVal = null;
    target.tvInvestVal = null;
    target.tvYieldVal = null;
    target.tvYield = null;
    target.tvProfitVal = null;
    target.tvReturnVal = null;
    target.tvReturn = null;
    target.tvInvestTime = null;
    target.layInvest = null;
  }
}
