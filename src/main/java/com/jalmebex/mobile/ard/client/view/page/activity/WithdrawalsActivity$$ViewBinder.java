/*
 * Binds the withdrawal screen's thirteen views to the matching fields of a WithdrawalsActivity,
 * and clears them again. bind looks up each view by its resource id in source and casts it to the
 * field's declared type. unbind sets every one of those fields back to null. The activity's fields
 * are package-private, so this binder, in the same package, can assign them directly.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field description when the id
   * is absent from source. castView converts the View to the target field's type, such as EditText
   * for editWithdrawals. The single view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_balance_val, "field 'tvBalanceVal'");
    target.tvBalanceVal = finder.castView(view, R.id.tv_balance_val, "field 'tvBalanceVal'");
    view = finder.findRequiredView(source, R.id.tv_withdrawals, "field 'tvWithdrawals'");
    target.tvWithdrawals = finder.castView(view, R.id.tv_withdrawals, "field 'tvWithdrawals'");
    view = finder.findRequiredView(source, R.id.edit_withdrawals, "field 'editWithdrawals'");
    target.editWithdrawals = finder.castView(view, R.id.edit_withdrawals, "field 'editWithdrawals'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tv_service_val, "field 'tvServiceVal'");
    target.tvServiceVal = finder.castView(view, R.id.tv_service_val, "field 'tvServiceVal'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tv_explain_icon, "field 'tvExplainIcon'");
    target.tvExplainIcon = finder.castView(view, R.id.tv_explain_icon, "field 'tvExplainIcon'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
  }

  /**
   * Nulls the same thirteen fields that bind sets, so the target keeps no view references after
   * unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.tvLine = null;
    target.btnRecord = null;
    target.tvBalance = null;
    target.tvBalanceVal = null;
    target.tvWithdrawals = null;
    target.editWithdrawals = null;
    target.tvService = null;
    target.tvServiceVal = null;
    target.btnNext = null;
    target.tvExplainIcon = null;
    target.tvAll = null;
  }
}
