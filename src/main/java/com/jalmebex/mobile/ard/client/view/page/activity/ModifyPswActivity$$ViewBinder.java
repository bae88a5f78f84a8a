/*
 * Binds ModifyPswActivity's six view fields to their ids and routes clicks on the back and next
 * views to the activity's single onClick. Both listeners are ButterKnife's
 * DebouncingOnClickListener, which ignores a rapid repeat click, so a fast double tap on next
 * submits once. onClick tells the two views apart by id.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

public class ModifyPswActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.ModifyPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method, so a missing view reports that the
    // click handler could not be bound either.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id edit_code is bound to the field editOldPass; the names differ, so renaming either
    // side must keep this pairing.
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editOldPass'");
    target.editOldPass = finder.castView(view, R.id.edit_code, "field 'editOldPass'");
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'editPass'");
    target.editPass = finder.castView(view, R.id.edit_pass, "field 'editPass'");
    view = finder.findRequiredView(source, R.id.cb_eye, "field 'cbEye'");
    target.cbEye = finder.castView(view, R.id.cb_eye, "field 'cbEye'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.editOldPass = null;
    target.editPass = null;
    target.cbEye = null;
    target.btnNext = null;
  }
}
