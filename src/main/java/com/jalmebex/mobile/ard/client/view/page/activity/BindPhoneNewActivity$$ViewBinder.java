/*
 * Connects BindPhoneNewActivity's view fields to its layout and routes clicks on back, next and
 * the code button to its onClick. bind looks up each id in source and casts it into the matching
 * field; unbind clears those fields.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class BindPhoneNewActivity$$ViewBinder<T extends BindPhoneNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when an id is missing, so a layout without
    // any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // forwards to onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }});
    view = finder.findRequiredView(source, R.id.edit_tel, "field 'editTel'");
    target.editTel = finder.castView(view, R.id.edit_tel, "field 'editTel'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }});
    // The code button gets only a listener and no field, which is why the activity looks it up
    // itself with findViewById.
    view = finder.findRequiredView(source, R.id.btn_code, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }});
  }

  /**
   * btnCode is not cleared because bind never assigns it.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.editTel = null;
    target.editCode = null;
    target.btnNext = null;
  }
}
