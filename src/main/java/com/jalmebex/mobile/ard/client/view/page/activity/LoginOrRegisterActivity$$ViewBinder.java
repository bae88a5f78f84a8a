/*
 * Copies views out of a layout root into the eleven widget fields of LoginOrRegisterActivity and
 * later clears them. bind looks up each id with findRequiredView and casts the result to the
 * field's type. unbind sets the same eleven fields back to null, so the activity can only use them
 * between the two calls.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

/**
 * T is bounded by LoginOrRegisterActivity, so the binder writes straight into that class's
 * package-visible fields.
 */
public class LoginOrRegisterActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; the string passed with each id names the
   * target field and is carried into the error ButterKnife raises when a view is missing or of the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; each castView gets the view just found, so
    // the cast matches that field's declared type, e.g. ImageButton for btnBack.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.img_icon_tel, "field 'imgIconTel'");
    target.imgIconTel = finder.castView(view, R.id.img_icon_tel, "field 'imgIconTel'");
    view = finder.findRequiredView(source, R.id.edit_tel, "field 'editTel'");
    target.editTel = finder.castView(view, R.id.edit_tel, "field 'editTel'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.img_icon_zhongjin, "field 'imgIconZhongjin'");
    target.imgIconZhongjin = finder.castView(view, R.id.img_icon_zhongjin, "field 'imgIconZhongjin'");
    view = finder.findRequiredView(source, R.id.btn_wb, "field 'btnWb'");
    target.btnWb = finder.castView(view, R.id.btn_wb, "field 'btnWb'");
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq'");
    target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    view = finder.findRequiredView(source, R.id.btn_wx, "field 'btnWx'");
    target.btnWx = finder.castView(view, R.id.btn_wx, "field 'btnWx'");
    view = finder.findRequiredView(source, R.id.img_icon_clear, "field 'imgClear'");
    target.imgClear = finder.castView(view, R.id.img_icon_clear, "field 'imgClear'");
    view = finder.findRequiredView(source, R.id.tv_logintip, "field 'tvloginTip'");
    target.tvloginTip = finder.castView(view, R.id.tv_logintip, "field 'tvloginTip'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; after this any read of them
   * yields null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.imgIconTel = null;
    target.editTel = null;
    target.btnNext = null;
    target.imgIconZhongjin = null;
    target.btnWb = null;
    target.btnQq = null;
    target.btnWx = null;
    target.imgClear = null;
    target.tvloginTip = null;
  }
}
