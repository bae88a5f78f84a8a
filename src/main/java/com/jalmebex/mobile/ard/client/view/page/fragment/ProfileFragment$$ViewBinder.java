/*
 * Binds the profile fragment's views and click handling. bind looks up each required view by
 * resource id in source through the Finder, casts it to the field's declared type and stores it on
 * the target. For eleven of those views it also attaches a DebouncingOnClickListener that forwards
 * the clicked view to target.onClick. unbind sets every field that bind filled back to null. bind
 * needs the layout already present in source, and the fragment must not read these fields before
 * bind or after unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.DragFloatActionButton;

/**
 * T is bounded by ProfileFragment so bind and unbind can read and write its package-visible view
 * fields directly.
 */
public class ProfileFragment$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: it holds one found view only long enough to cast it into the field
    // and, for clickable ids, to attach the listener.
    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error. The first missing id stops binding, so every field after
    // it stays unset.
    view = finder.findRequiredView(source, R.id.btn_mail, "field 'btnMail' and method 'onClick'");
    target.btnMail = finder.castView(view, R.id.btn_mail, "field 'btnMail'");
    // The listener goes on the same view object just stored in btnMail. The debouncing base class
    // drops further clicks that arrive in quick succession, so only the first of a rapid burst
    // reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every clickable view forwards to the same target.onClick, which tells them apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    // Views with no click method get only the cast and field assignment, with no listener.
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // btn1 and btn2 are TextViews in the target but are still routed to onClick like the image
    // buttons.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The id and the field name differ here. The id decides which view is found, and the string is
    // only used in the error message.
    view = finder.findRequiredView(source, R.id.lay_titlebar_8, "field 'layTitlebar'");
    target.layTitlebar = finder.castView(view, R.id.lay_titlebar_8, "field 'layTitlebar'");
    view = finder.findRequiredView(source, R.id.yylist, "field 'yylist'");
    target.yylist = finder.castView(view, R.id.yylist, "field 'yylist'");
    view = finder.findRequiredView(source, R.id.ll_not_open, "field 'llNotOpen'");
    target.llNotOpen = finder.castView(view, R.id.ll_not_open, "field 'llNotOpen'");
    view = finder.findRequiredView(source, R.id.ll_open, "field 'llOpen'");
    target.llOpen = finder.castView(view, R.id.ll_open, "field 'llOpen'");
    view = finder.findRequiredView(source, R.id.tv_val_all, "field 'tvValAll'");
    target.tvValAll = finder.castView(view, R.id.tv_val_all, "field 'tvValAll'");
    view = finder.findRequiredView(source, R.id.tv_use_val, "field 'tvUseVal'");
    target.tvUseVal = finder.castView(view, R.id.tv_use_val, "field 'tvUseVal'");
    view = finder.findRequiredView(source, R.id.tv_frozen_val, "field 'tvFrozenVal'");
    target.tvFrozenVal = finder.castView(view, R.id.tv_frozen_val, "field 'tvFrozenVal'");
    view = finder.findRequiredView(source, R.id.tv_pending_val, "field 'tvPendingVal'");
    target.tvPendingVal = finder.castView(view, R.id.tv_pending_val, "field 'tvPendingVal'");
    // The id is looked up as a TextView field but behaves as a button, because of the listener
    // added below.
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdrawals, "field 'tvWithdrawals' and method 'onClick'");
    target.tvWithdrawals = finder.castView(view, R.id.tv_withdrawals, "field 'tvWithdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The four item rows all share the one onClick handler. The handler branches on each row's id,
    // so the rows can be reordered in the layout without changing this code.
    view = finder.findRequiredView(source, R.id.ll_item_1, "field 'llItem1' and method 'onClick'");
    target.llItem1 = finder.castView(view, R.id.ll_item_1, "field 'llItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_2, "field 'llItem2' and method 'onClick'");
    target.llItem2 = finder.castView(view, R.id.ll_item_2, "field 'llItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_3, "field 'llItem3' and method 'onClick'");
    target.llItem3 = finder.castView(view, R.id.ll_item_3, "field 'llItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_4, "field 'llItem4' and method 'onClick'");
    target.llItem4 = finder.castView(view, R.id.ll_item_4, "field 'llItem4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list gets no listener here. ProfileFragment sets its item-click and touch listeners
    // itself in initData.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tv_recharge_val, "field 'tvRechargeVal'");
    target.tvRechargeVal = finder.castView(view, R.id.tv_recharge_val, "field 'tvRechargeVal'");
    view = finder.findRequiredView(source, R.id.red_point, "field 'mRed_point'");
    target.mRed_point = finder.castView(view, R.id.red_point, "field 'mRed_point'");
    view = finder.findRequiredView(source, R.id.dot_coupon, "field 'dotCoupon'");
    target.dotCoupon = finder.castView(view, R.id.dot_coupon, "field 'dotCoupon'");
    // btnOpen is the last clickable view. It brings the number of views wired to onClick to
    // eleven, which matches the ids in the fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = finder.castView(view, R.id.btn_open, "field 'btnOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zijincg, "field 'mLLzijincg'");
    target.mLLzijincg = finder.castView(view, R.id.ll_zijincg, "field 'mLLzijincg'");
    view = finder.findRequiredView(source, R.id.iv_zijincg, "field 'mIvZijincg'");
    target.mIvZijincg = finder.castView(view, R.id.iv_zijincg, "field 'mIvZijincg'");
    // The field spelling mTvZijingcg differs from the id tv_zijincg. Only the id is used for the
    // lookup.
    view = finder.findRequiredView(source, R.id.tv_zijincg, "field 'mTvZijingcg'");
    target.mTvZijingcg = finder.castView(view, R.id.tv_zijincg, "field 'mTvZijingcg'");
  }

  /**
   * Nulls the same 27 fields that bind assigns, in the same order. It does not remove the click
   * listeners attached in bind.
   */
  @Override
  public void unbind(T target) {
    target.btnMail = null;
    target.tvLine = null;
    target.btnLeft = null;
    target.btn1 = null;
    target.btn2 = null;
    target.layTitlebar = null;
    target.yylist = null;
    target.llNotOpen = null;
    target.llOpen = null;
    target.tvValAll = null;
    target.tvUseVal = null;
    target.tvFrozenVal = null;
    target.tvPendingVal = null;
    target.tvRecharge = null;
    target.tvWithdrawals = null;
    target.llItem1 = null;
    target.llItem2 = null;
    target.llItem3 = null;
    target.llItem4 = null;
    target.lvList = null;
    target.tvRechargeVal = null;
    target.mRed_point = null;
    target.dotCoupon = null;
    target.btnOpen = null;
    target.mLLzijincg = null;
    target.mIvZijincg = null;
    target.mTvZijingcg = null;
  }
}
