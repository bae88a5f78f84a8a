/*
 * Connects BindPhoneActivity's view fields to its inflated layout and routes clicks on its back
 * and next buttons to its onClick. bind looks up each id in source, casts the view to the field's
 * type and stores it on target; unbind clears the same fields.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that failure, so every field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener drops a click arriving right after another, so a double tap calls
    // onClick once; btnNext uses the same route and onClick tells the two apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }});
    view = finder.findRequiredView(source, R.id.edit_tel, "field 'editTel'");
    target.editTel = finder.castView(view, R.id.edit_tel, "field 'editTel'");
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'editIdcard'");
    target.editIdcard = finder.castView(view, R.id.edit_idcard, "field 'editIdcard'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }});
    view = finder.findRequiredView(source, R.id.img_icon_idcard, "field 'imgIconIdcard'");
    target.imgIconIdcard = finder.castView(view, R.id.img_icon_idcard, "field 'imgIconIdcard'");
    view = finder.findRequiredView(source, R.id.tv_line___, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line___, "field 'tvLine'");
  }

  /**
   * Clears only the view fields; the click listeners remain set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.editTel = null;
    target.editIdcard = null;
    target.btnNext = null;
    target.imgIconIdcard = null;
    target.tvLine = null;
  }
}
