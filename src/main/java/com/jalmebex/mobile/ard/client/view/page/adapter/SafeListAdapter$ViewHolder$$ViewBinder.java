/*
 * Connects a SafeListAdapter.ViewHolder to its row view. bind looks up the img_safe, tv_safe_name
 * and ll_item views by id, each of which must be present, and casts them to the holder's
 * ImageView, TextView and LinearLayout fields. unbind clears all three fields so the holder no
 * longer points at the views.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class SafeListAdapter$ViewHolder$$ViewBinder<T extends SafeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_safe, "field 'imgSafe'");
    target.imgSafe = finder.castView(view, R.id.img_safe, "field 'imgSafe'");
    view = (View) finder.findRequiredView(source, R.id.tv_safe_name, "field 'tvSafeName'");
    target.tvSafeName = finder.castView(view, R.id.tv_safe_name, "field 'tvSafeName'");
    view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'llitem'");
    target.llitem = finder.castView(view, R.id.ll_item, "field 'llitem'");
  }

  @Override public void unbind(T target) {
    target.imgSafe = null;
    target.tvSafeName = null;
    target.llitem = null;
  }
}
