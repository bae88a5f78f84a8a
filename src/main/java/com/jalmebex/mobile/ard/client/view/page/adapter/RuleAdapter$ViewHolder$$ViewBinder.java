/*
 * Connects a RuleAdapter.ViewHolder to its row view. bind looks up the icon1 and rate1 views by
 * id, both of which must be present, and casts them into the holder's fields. unbind sets both
 * fields back to null so the holder drops its view references.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class RuleAdapter$ViewHolder$$ViewBinder<T extends RuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.icon1, "field 'icon1'");
    target.icon1 = finder.castView(view, R.id.icon1, "field 'icon1'");
    view = (View) finder.findRequiredView(source, R.id.rate1, "field 'rate1'");
    target.rate1 = finder.castView(view, R.id.rate1, "field 'rate1'");
  }

  @Override public void unbind(T target) {
    target.icon1 = null;
    target.rate1 = null;
  }
}
