/*
 * Connects MyLoanActivity's bound fields to views found in the given source and sends clicks on
 * four of them to its onClick method. bind looks up each view by resource id, casts it into the
 * matching field and, for the four buttons, attaches a debouncing listener. unbind nulls the same
 * six fields, so the activity drops its view references.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;

public class MyLoanActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the description string is only
    // used to build that error message.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    // The listener goes on the found view, not the cast field, so every button shares one onClick.
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onClick'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The pager and the title get fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
  }

  /**
   * Clears every field bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btnBack = null;
    target.pager = null;
    target.tvTitle = null;
  }
}
