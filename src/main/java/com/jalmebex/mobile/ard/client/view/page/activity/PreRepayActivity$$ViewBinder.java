/*
 * Binds each view field of a PreRepayActivity to the view with the matching R.id, and releases
 * those same 21 fields again. For every field, bind looks the id up in source through the finder,
 * which fails when a required view is absent, then castView converts it to the field's declared
 * type. The quoted field name is only used to label error messages. unbind sets every bound field
 * back to null so the activity stops holding its views.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

/**
 * Bounding T by PreRepayActivity lets one binder fill that activity or any subclass, because the
 * fields are reached through the bound type.
 */
public class PreRepayActivity$$ViewBinder<T extends PreRepayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, so the same bind body serves whatever kind of root
   * the finder was built for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each lookup, and each pair finds then casts. A missing id therefore stops
    // binding at that field and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // editRatio is cast to the app's ClearableEditText, so castView fails if the layout's
    // edit_ratio view has another type.
    view = finder.findRequiredView(source, R.id.edit_ratio, "field 'editRatio'");
    target.editRatio = finder.castView(view, R.id.edit_ratio, "field 'editRatio'");
    view = finder.findRequiredView(source, R.id.btn_all, "field 'btnAll'");
    target.btnAll = finder.castView(view, R.id.btn_all, "field 'btnAll'");
    view = finder.findRequiredView(source, R.id.lay_repay_ratio, "field 'layRepayRatio'");
    target.layRepayRatio = finder.castView(view, R.id.lay_repay_ratio, "field 'layRepayRatio'");
    view = finder.findRequiredView(source, R.id.tv_repay_1, "field 'tvRepay1'");
    target.tvRepay1 = finder.castView(view, R.id.tv_repay_1, "field 'tvRepay1'");
    view = finder.findRequiredView(source, R.id.lay_repay_1, "field 'layRepay1'");
    target.layRepay1 = finder.castView(view, R.id.lay_repay_1, "field 'layRepay1'");
    view = finder.findRequiredView(source, R.id.tv_repay_2, "field 'tvRepay2'");
    target.tvRepay2 = finder.castView(view, R.id.tv_repay_2, "field 'tvRepay2'");
    view = finder.findRequiredView(source, R.id.lay_repay_2, "field 'layRepay2'");
    target.layRepay2 = finder.castView(view, R.id.lay_repay_2, "field 'layRepay2'");
    view = finder.findRequiredView(source, R.id.tv_repay_3, "field 'tvRepay3'");
    target.tvRepay3 = finder.castView(view, R.id.tv_repay_3, "field 'tvRepay3'");
    view = finder.findRequiredView(source, R.id.lay_repay_3, "field 'layRepay3'");
    target.layRepay3 = finder.castView(view, R.id.lay_repay_3, "field 'layRepay3'");
    view = finder.findRequiredView(source, R.id.tv_repay_all, "field 'tvRepayAll'");
    target.tvRepayAll = finder.castView(view, R.id.tv_repay_all, "field 'tvRepayAll'");
    view = finder.findRequiredView(source, R.id.lay_repay_all, "field 'layRepayAll'");
    target.layRepayAll = finder.castView(view, R.id.lay_repay_all, "field 'layRepayAll'");
    view = finder.findRequiredView(source, R.id.tv_balance_val, "field 'tvBalanceVal'");
    target.tvBalanceVal = finder.castView(view, R.id.tv_balance_val, "field 'tvBalanceVal'");
    view = finder.findRequiredView(source, R.id.lay_balance, "field 'layBalance'");
    target.layBalance = finder.castView(view, R.id.lay_balance, "field 'layBalance'");
    view = finder.findRequiredView(source, R.id.tv_recharge_val, "field 'tvRechargeVal'");
    target.tvRechargeVal = finder.castView(view, R.id.tv_recharge_val, "field 'tvRechargeVal'");
    view = finder.findRequiredView(source, R.id.lay_recharge, "field 'layRecharge'");
    target.layRecharge = finder.castView(view, R.id.lay_recharge, "field 'layRecharge'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // textView11 and tvline1 come last. PreRepayActivity writes the minimum-repayment rule into
    // textView11 and shows or hides tvline1 together with the recharge row.
    view = finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    target.textView11 = finder.castView(view, R.id.textView11, "field 'textView11'");
    view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvline1'");
    target.tvline1 = finder.castView(view, R.id.tv_line1, "field 'tvline1'");
  }

  /**
   * unbind nulls exactly the fields bind set, in the same order. A field added to bind needs a
   * matching line here, or its view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.tvName = null;
    target.editRatio = null;
    target.btnAll = null;
    target.layRepayRatio = null;
    target.tvRepay1 = null;
    target.layRepay1 = null;
    target.tvRepay2 = null;
    target.layRepay2 = null;
    target.tvRepay3 = null;
    target.layRepay3 = null;
    target.tvRepayAll = null;
    target.layRepayAll = null;
    target.tvBalanceVal = null;
    target.layBalance = null;
    target.tvRechargeVal = null;
    target.layRecharge = null;
    target.btnNext = null;
    target.textView11 = null;
    target.tvline1 = null;
  }
}
