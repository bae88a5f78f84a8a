/*
 * Connects the views of the investment detail layout to the matching fields of an
 * InvestDetailActivity. bind looks up each view by its resource id in source and casts it to the
 * field's declared type. unbind sets the same fields back to null. Each field that bind assigns is
 * cleared by unbind, 36 in both. The activity's setProjectInfo and initData write to these fields,
 * so both depend on bind having run first and must not touch the views after unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;

/**
 * T is bounded by InvestDetailActivity, so the binder can write the activity's package-private
 * view fields directly, with no reflection.
 */
public class InvestDetailActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views, and target is the activity whose fields
   * receive them; the view local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Title bar: the title, back button, contract text and its text-button container. initData
    // sets the title and the click handlers, and setProjectInfo shows or hides tvBtnTxt.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView infers the field type from the assignment, so a layout view of a different class
    // fails here rather than later in the activity.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_btn_txt, "field 'tvBtnTxt'");
    target.tvBtnTxt = finder.castView(view, R.id.tv_btn_txt, "field 'tvBtnTxt'");
    view = finder.findRequiredView(source, R.id.btn_txt, "field 'btnTxt'");
    target.btnTxt = finder.castView(view, R.id.btn_txt, "field 'btnTxt'");
    // Investment summary: project name, amount, yield, expected profit and term, each as a label
    // plus value; setProjectInfo fills the values and, for tvProfit and tvTerm, the label too.
    view = finder.findRequiredView(source, R.id.tv_name_val, "field 'tvNameVal'");
    target.tvNameVal = finder.castView(view, R.id.tv_name_val, "field 'tvNameVal'");
    view = finder.findRequiredView(source, R.id.tv_invest, "field 'tvInvest'");
    target.tvInvest = finder.castView(view, R.id.tv_invest, "field 'tvInvest'");
    view = finder.findRequiredView(source, R.id.tv_invest_val, "field 'tvInvestVal'");
    target.tvInvestVal = finder.castView(view, R.id.tv_invest_val, "field 'tvInvestVal'");
    view = finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
    target.tvYield = finder.castView(view, R.id.tv_yield, "field 'tvYield'");
    view = finder.findRequiredView(source, R.id.tv_yield_val, "field 'tvYieldVal'");
    target.tvYieldVal = finder.castView(view, R.id.tv_yield_val, "field 'tvYieldVal'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.tv_profit_val, "field 'tvProfitVal'");
    target.tvProfitVal = finder.castView(view, R.id.tv_profit_val, "field 'tvProfitVal'");
    view = finder.findRequiredView(source, R.id.tv_term, "field 'tvTerm'");
    target.tvTerm = finder.castView(view, R.id.tv_term, "field 'tvTerm'");
    view = finder.findRequiredView(source, R.id.tv_term_val, "field 'tvTermVal'");
    target.tvTermVal = finder.castView(view, R.id.tv_term_val, "field 'tvTermVal'");
    // Details block: minimum amount, payment mode, investment time and start and end dates. Labels
    // and values are looked up in whatever order is listed, because each lookup is independent of
    // the others.
    view = finder.findRequiredView(source, R.id.lay_invest, "field 'layInvest'");
    target.layInvest = finder.castView(view, R.id.lay_invest, "field 'layInvest'");
    view = finder.findRequiredView(source, R.id.tv_investfirst, "field 'tvInvestfirst'");
    target.tvInvestfirst = finder.castView(view, R.id.tv_investfirst, "field 'tvInvestfirst'");
    view = finder.findRequiredView(source, R.id.tv_investfirst_val, "field 'tvInvestfirstVal'");
    target.tvInvestfirstVal = finder.castView(view, R.id.tv_investfirst_val, "field 'tvInvestfirstVal'");
    // Mode, time, begin and end bind the value view before its label; the order has no effect,
    // since every lookup reads source alone.
    view = finder.findRequiredView(source, R.id.tv_mode_val, "field 'tvModeVal'");
    target.tvModeVal = finder.castView(view, R.id.tv_mode_val, "field 'tvModeVal'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tv_time_val, "field 'tvTimeVal'");
    target.tvTimeVal = finder.castView(view, R.id.tv_time_val, "field 'tvTimeVal'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_begin_val, "field 'tvBeginVal'");
    target.tvBeginVal = finder.castView(view, R.id.tv_begin_val, "field 'tvBeginVal'");
    view = finder.findRequiredView(source, R.id.tv_begin, "field 'tvBegin'");
    target.tvBegin = finder.castView(view, R.id.tv_begin, "field 'tvBegin'");
    view = finder.findRequiredView(source, R.id.tv_end_val, "field 'tvEndVal'");
    target.tvEndVal = finder.castView(view, R.id.tv_end_val, "field 'tvEndVal'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    // Coupon row: layCoupon is the container that setProjectInfo hides when the coupon amount is
    // not above zero, and tvCouponVal still receives the formatted amount.
    view = finder.findRequiredView(source, R.id.tv_coupon_val, "field 'tvCouponVal'");
    target.tvCouponVal = finder.castView(view, R.id.tv_coupon_val, "field 'tvCouponVal'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.lay_coupon, "field 'layCoupon'");
    target.layCoupon = finder.castView(view, R.id.lay_coupon, "field 'layCoupon'");
    // Repayment totals: received and still-pending amounts, each shown as a total split into
    // principal plus interest by setProjectInfo.
    view = finder.findRequiredView(source, R.id.tv_back_val, "field 'tvBackVal'");
    target.tvBackVal = finder.castView(view, R.id.tv_back_val, "field 'tvBackVal'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_wait_val, "field 'tvWaitVal'");
    target.tvWaitVal = finder.castView(view, R.id.tv_wait_val, "field 'tvWaitVal'");
    view = finder.findRequiredView(source, R.id.tv_wait, "field 'tvWait'");
    target.tvWait = finder.castView(view, R.id.tv_wait, "field 'tvWait'");
    // Repayment plan: section title, detail text, column header row and the list itself.
    view = finder.findRequiredView(source, R.id.tv_plantitle, "field 'tvPlantitle'");
    target.tvPlantitle = finder.castView(view, R.id.tv_plantitle, "field 'tvPlantitle'");
    view = finder.findRequiredView(source, R.id.tv_plantitle_doc, "field 'tvPlantitleDoc'");
    target.tvPlantitleDoc = finder.castView(view, R.id.tv_plantitle_doc, "field 'tvPlantitleDoc'");
    view = finder.findRequiredView(source, R.id.lay_listtitle, "field 'layListtitle'");
    target.layListtitle = finder.castView(view, R.id.lay_listtitle, "field 'layListtitle'");
    // lv is a ScrollListView, and initData gives it the BackListAdapter that setPayBack later
    // refills.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The enclosing ScrollView is bound last; the activity keeps it in a field, though the methods
    // here do not use it.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears every bound field so the activity no longer holds references to its views; after this,
   * any callback that sets text on these fields would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.tvBtnTxt = null;
    target.btnTxt = null;
    target.tvNameVal = null;
    target.tvInvest = null;
    target.tvInvestVal = null;
    target.tvYield = null;
    target.tvYieldVal = null;
    target.tvProfit = null;
    target.tvProfitVal = null;
    target.tvTerm = null;
    target.tvTermVal = null;
    target.layInvest = null;
    target.tvInvestfirst = null;
    target.tvInvestfirstVal = null;
    target.tvModeVal = null;
    target.tvMode = null;
    target.tvTimeVal = null;
    target.tvTime = null;
    target.tvBeginVal = null;
    target.tvBegin = null;
    target.tvEndVal = null;
    target.tvEnd = null;
    target.tvCouponVal = null;
    target.tvCoupon = null;
    target.layCoupon = null;
    target.tvBackVal = null;
    target.tvBack = null;
    target.tvWaitVal = null;
    target.tvWait = null;
    target.tvPlantitle = null;
    target.tvPlantitleDoc = null;
    target.layListtitle = null;
    target.lv = null;
    target.scrollView = null;
  }
}
