/*
 * Puts BindCgPhoneActivity's eight view fields into place by id and clears them in unbind. Each
 * view is found and cast to its field's type. Only the next button gets a debounced click listener
 * that forwards to the target's onClick; the activity sets up the back button itself in initData.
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

public class BindCgPhoneActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.BindCgPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id makes bind fail with the quoted description instead
    // of leaving the field null.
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
    // The debounced listener suppresses rapid repeat taps, so one quick double tap sends a single
    // update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same eight fields that bind assigned; the listener on the next button stays on the
   * view.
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
  }
}
