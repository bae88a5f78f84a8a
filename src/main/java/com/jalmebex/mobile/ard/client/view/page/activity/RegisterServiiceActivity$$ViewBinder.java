/*
 * Connects the six view fields of RegisterServiiceActivity to views found in a given source, and
 * clears them again. bind looks up each view by id with findRequiredView, then casts it to the
 * field's type with castView. The quoted field name is passed along so that a lookup or cast
 * failure can name the field. unbind sets the same fields back to null, so the fields are only
 * usable between bind and unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class RegisterServiiceActivity$$ViewBinder<T extends RegisterServiiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    view = finder.findRequiredView(source, R.id.lv_header_left, "field 'lvHeaderLeft'");
    target.lvHeaderLeft = finder.castView(view, R.id.lv_header_left, "field 'lvHeaderLeft'");
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
    target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
    view = finder.findRequiredView(source, R.id.lv_head_title_container, "field 'lvHeadTitleContainer'");
    target.lvHeadTitleContainer = finder.castView(view, R.id.lv_head_title_container, "field 'lvHeadTitleContainer'");
    view = finder.findRequiredView(source, R.id.lyt_header_container, "field 'lytHeaderContainer'");
    target.lytHeaderContainer = finder.castView(view, R.id.lyt_header_container, "field 'lytHeaderContainer'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  /**
   * Clears exactly the fields that bind assigns, so any field added to bind must also be set to
   * null here.
   */
  @Override
  public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.lvHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.lvHeadTitleContainer = null;
    target.lytHeaderContainer = null;
    target.mWebView = null;
  }
}
