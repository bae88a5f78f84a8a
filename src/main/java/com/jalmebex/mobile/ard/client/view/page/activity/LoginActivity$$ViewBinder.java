/*
 * Wires the login screen's views into a LoginActivity for ButterKnife. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it. unbind clears the same
 * fourteen fields. Seven of the views also get a click listener that forwards the click to the
 * target's single onClick, which branches on the view id: back, switch-account, avatar, phone
 * number, eye icon, forgot-password and next. bind must run once the layout holding these ids is
 * in place.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Each findRequiredView call fails with the
   * quoted description if its id is missing from the source. A layout lacking any of these ids
   * therefore stops binding at that lookup rather than leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and onClick because this view serves twice: it is
    // stored in btnBack and also becomes a click source for onClick.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener filters a click that follows another too closely, so a quick double
    // tap reaches onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_txt, "field 'tvBtnTxt'");
    target.tvBtnTxt = finder.castView(view, R.id.tv_btn_txt, "field 'tvBtnTxt'");
    view = finder.findRequiredView(source, R.id.btn_txt, "field 'btnTxt' and method 'onClick'");
    target.btnTxt = finder.castView(view, R.id.btn_txt, "field 'btnTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
    target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClick'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onClick'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'editPass'");
    target.editPass = finder.castView(view, R.id.edit_pass, "field 'editPass'");
    view = finder.findRequiredView(source, R.id.img_icon_pass, "field 'imgIconPass'");
    target.imgIconPass = finder.castView(view, R.id.img_icon_pass, "field 'imgIconPass'");
    view = finder.findRequiredView(source, R.id.img_icon_eye, "field 'imgIconEye' and method 'onClick'");
    target.imgIconEye = finder.castView(view, R.id.img_icon_eye, "field 'imgIconEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget, "field 'btnForget' and method 'onClick'");
    target.btnForget = finder.castView(view, R.id.btn_forget, "field 'btnForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
    target.tvLine2 = finder.castView(view, R.id.tv_line2, "field 'tvLine2'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
  }

  /**
   * Nulls exactly the fields bind filled, so the activity stops holding its views. The click
   * listeners set in bind stay attached to those views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.tvBtnTxt = null;
    target.btnTxt = null;
    target.layTitlebar = null;
    target.imgUser = null;
    target.tvTel = null;
    target.editPass = null;
    target.imgIconPass = null;
    target.imgIconEye = null;
    target.btnForget = null;
    target.btnNext = null;
    target.tvLine2 = null;
    target.tvLine = null;
  }
}
