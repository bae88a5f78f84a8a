/*
 * Connects an InvestDetailOffActivity to its inflated layout. bind looks up each view by id in
 * source, casts it to the type of the matching field, stores it on the target, and attaches the
 * activity's onClick to btn_back and tv_btn_txt. unbind clears those same fields again. bind needs
 * the layout to already be present in source, because every lookup is required. unbind should run
 * once the activity no longer needs its views, so it stops holding references to them.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;

/**
 * T can be the activity or a subclass of it, so the same binder fills the inherited fields of
 * either one.
 */
public class InvestDetailOffActivity$$ViewBinder<T extends InvestDetailOffActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each pair of lines overwrites it before it is
    // cast and assigned, so no lookup depends on an earlier one.
    View view;
    // findRequiredView fails with an error carrying the given description when the id is not in
    // the layout, and castView does the same when the view's class does not match the field. A
    // layout that lacks any of these ids, or uses a different widget type, makes bind fail at its
    // first mismatch.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The listener goes on the raw view returned by the lookup. The cast only serves the field
    // assignment, so the click works whatever widget type the layout uses for this id.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled by the main thread. A quick double tap on back therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick. It tells the two sources apart by the clicked
        // view's id, so a new clickable id also needs a case in the activity's switch.
        target.onClick(p0);
      }
    });
    // The description mentions both the field and the method, so a lookup failure here reports
    // that the click handler could not be wired either.
    view = finder.findRequiredView(source, R.id.tv_btn_txt, "field 'tvBtnTxt' and method 'onClick'");
    target.tvBtnTxt = finder.castView(view, R.id.tv_btn_txt, "field 'tvBtnTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_txt is only stored. Its child tv_btn_txt receives the click, and the activity shows or
    // hides that child, not this container.
    view = finder.findRequiredView(source, R.id.btn_txt, "field 'btnTxt'");
    target.btnTxt = finder.castView(view, R.id.btn_txt, "field 'btnTxt'");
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
    view = finder.findRequiredView(source, R.id.lay_invest, "field 'layInvest'");
    target.layInvest = finder.castView(view, R.id.lay_invest, "field 'layInvest'");
    view = finder.findRequiredView(source, R.id.tv_investfirst, "field 'tvInvestfirst'");
    target.tvInvestfirst = finder.castView(view, R.id.tv_investfirst, "field 'tvInvestfirst'");
    view = finder.findRequiredView(source, R.id.tv_investfirst_val, "field 'tvInvestfirstVal'");
    target.tvInvestfirstVal = finder.castView(view, R.id.tv_investfirst_val, "field 'tvInvestfirstVal'");
    view = finder.findRequiredView(source, R.id.tv_coupon_val, "field 'tvCouponVal'");
    target.tvCouponVal = finder.castView(view, R.id.tv_coupon_val, "field 'tvCouponVal'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.lay_coupon, "field 'layCoupon'");
    target.layCoupon = finder.castView(view, R.id.lay_coupon, "field 'layCoupon'");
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
    view = finder.findRequiredView(source, R.id.tv_plantitle, "field 'tvPlantitle'");
    target.tvPlantitle = finder.castView(view, R.id.tv_plantitle, "field 'tvPlantitle'");
    view = finder.findRequiredView(source, R.id.tv_plantitle_doc, "field 'tvPlantitleDoc'");
    target.tvPlantitleDoc = finder.castView(view, R.id.tv_plantitle_doc, "field 'tvPlantitleDoc'");
    view = finder.findRequiredView(source, R.id.lay_listtitle, "field 'layListtitle'");
    target.layListtitle = finder.castView(view, R.id.lay_listtitle, "field 'layListtitle'");
    // lv must be a ScrollListView in the layout, or the cast fails. The activity later sets its
    // adapter on this field.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // This is the last required lookup. Adding a bound field to the activity needs a matching pair
    // of lines here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * unbind clears each of the 32 fields that bind assigned, in the same order. Any field read
   * after this point is null, so nothing in the activity should touch these views once unbind has
   * run.
   */
  @Override
  public void unbind(T target) {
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
    target.tvCouponVal = null;
    target.tvCoupon = null;
    target.layCoupon = null;
    target.tvModeVal = null;
    target.tvMode = null;
    target.tvTimeVal = null;
    target.tvTime = null;
    target.tvBeginVal = null;
    target.tvBegin = null;
    target.tvEndVal = null;
    target.tvEnd = null;
    target.tvPlantitle = null;
    target.tvPlantitleDoc = null;
    target.layListtitle = null;
    target.lv = null;
    target.scrollView = null;
  }
}
