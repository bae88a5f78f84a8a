/*
 * Wires the activity's layout views to its fields and click handler. bind looks up each required
 * view in source by resource id, casts it to the field's type and stores it on the target. Three
 * views also get a click listener that forwards to target.onClick, which tells the buttons apart
 * by view id. unbind clears the same thirteen fields, but the listeners stay on the views.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;

public class ApplySuccessfulActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.ApplySuccessfulActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when source has no view with
    // the id, so binding stops here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    // castView converts to the declared field type, so a layout that uses a different widget for
    // this id fails here with the same description.
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_project_amount, "field 'tvProjectAmount'");
    target.tvProjectAmount = finder.castView(view, R.id.tv_project_amount, "field 'tvProjectAmount'");
    view = finder.findRequiredView(source, R.id.tv_profit_val, "field 'tvProfitVal'");
    target.tvProfitVal = finder.castView(view, R.id.tv_profit_val, "field 'tvProfitVal'");
    view = finder.findRequiredView(source, R.id.tv_project_start, "field 'tvProjectStart'");
    target.tvProjectStart = finder.castView(view, R.id.tv_project_start, "field 'tvProjectStart'");
    view = finder.findRequiredView(source, R.id.tv_project_end, "field 'tvProjectEnd'");
    target.tvProjectEnd = finder.castView(view, R.id.tv_project_end, "field 'tvProjectEnd'");
    view = finder.findRequiredView(source, R.id.tv_project_settlementType, "field 'tvProjectSettlementType'");
    target.tvProjectSettlementType = finder.castView(view, R.id.tv_project_settlementType, "field 'tvProjectSettlementType'");
    view = finder.findRequiredView(source, R.id.tv_project_cashVal, "field 'tvProjectCashVal'");
    target.tvProjectCashVal = finder.castView(view, R.id.tv_project_cashVal, "field 'tvProjectCashVal'");
    // The description names both the field and the method because this one view feeds both, and
    // the same local view then receives the listener below.
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");
    // DebouncingOnClickListener drops clicks that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.btn_recover, "field 'btnRecover' and method 'onClick'");
    target.btnRecover = finder.castView(view, R.id.btn_recover, "field 'btnRecover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invest, "field 'btnInvest' and method 'onClick'");
    target.btnInvest = finder.castView(view, R.id.btn_invest, "field 'btnInvest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cash, "field 'llCash'");
    target.llCash = finder.castView(view, R.id.ll_cash, "field 'llCash'");
    view = finder.findRequiredView(source, R.id.ll_other, "field 'llother'");
    target.llother = finder.castView(view, R.id.ll_other, "field 'llother'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind still reference the target.
   */
  @Override public void unbind(T target) {
    target.tvProjectName = null;
    target.tvProjectAmount = null;
    target.tvProfitVal = null;
    target.tvProjectStart = null;
    target.tvProjectEnd = null;
    target.tvProjectSettlementType = null;
    target.tvProjectCashVal = null;
    target.btnExchange = null;
    target.tvOther = null;
    target.btnRecover = null;
    target.btnInvest = null;
    target.llCash = null;
    target.llother = null;
  }
}
