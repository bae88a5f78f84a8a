/*
 * Wires seven views from BusinessActivity's layout into its fields and clears them again. bind
 * looks up each view by resource id through the finder and casts it to the field's type. unbind
 * nulls the same seven fields, so the activity no longer refers to those views.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view under source and then casts it. The quoted string
   * only names the field in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb_wv_progress, "field 'pbWvProgress'");
    target.pbWvProgress = finder.castView(view, R.id.pb_wv_progress, "field 'pbWvProgress'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.lvHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.lvHeadTitleContainer = null;
    target.lytHeaderContainer = null;
    target.webView = null;
    target.pbWvProgress = null;
  }
}
