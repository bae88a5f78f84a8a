/*
 * Puts BindMailActivity's six view fields into place by id and clears them in unbind. Both the
 * back button and the button bound from R.id.button into btn_next get debounced listeners that
 * forward to the target's onClick. onClick then tells the two apart by view id.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

public class BindMailActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.BindMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Here the back button is routed through onClick too, so the activity can set a cancel result
    // before closing.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_icon_mail, "field 'imgIconMail'");
    target.imgIconMail = finder.castView(view, R.id.img_icon_mail, "field 'imgIconMail'");
    view = finder.findRequiredView(source, R.id.edit_mail, "field 'editMail'");
    target.editMail = finder.castView(view, R.id.edit_mail, "field 'editMail'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    // The field name btn_next differs from its id button; the activity's switch matches on
    // R.id.button.
    view = finder.findRequiredView(source, R.id.button, "field 'btn_next' and method 'onClick'");
    target.btn_next = finder.castView(view, R.id.button, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.imgIconMail = null;
    target.editMail = null;
    target.tvExplain = null;
    target.btn_next = null;
  }
}
