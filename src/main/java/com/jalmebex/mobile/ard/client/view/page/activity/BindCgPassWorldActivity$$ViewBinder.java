/*
 * Puts the views of BindCgPassWorldActivity into its fields by id and clears them again. bind
 * looks up each required view in the source, casts it to the field's declared type and stores it
 * on the target. The next and code buttons also get debounced click listeners that forward to the
 * target's onClick. unbind nulls the same nine fields so the activity stops holding the views.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

public class BindCgPassWorldActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.BindCgPassWorldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
    target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
    view = finder.findRequiredView(source, R.id.img_icon_phone, "field 'imgIconPhone'");
    target.imgIconPhone = finder.castView(view, R.id.img_icon_phone, "field 'imgIconPhone'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.img_icon_idcard, "field 'imgIconIdcard'");
    target.imgIconIdcard = finder.castView(view, R.id.img_icon_idcard, "field 'imgIconIdcard'");
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'editIdcard'");
    target.editIdcard = finder.castView(view, R.id.edit_idcard, "field 'editIdcard'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on next
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is tvGetCode but the id is btn_code; this view and btnNext share one onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.btn_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.layTitlebar = null;
    target.imgIconPhone = null;
    target.tvTel = null;
    target.imgIconIdcard = null;
    target.editIdcard = null;
    target.btnNext = null;
    target.tvGetCode = null;
  }
}
