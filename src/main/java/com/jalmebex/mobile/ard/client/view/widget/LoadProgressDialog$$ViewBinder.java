/*
 * Fills a LoadProgressDialog's progress indicator and loading text fields from its layout, and
 * clears them again on unbind.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadProgressDialog$$ViewBinder<T extends LoadProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // view tree.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
  }

  @Override
  public void unbind(T target) {
    target.progress = null;
    target.tvLoading = null;
  }
}
