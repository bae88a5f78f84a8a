/*
 * Binds InvestFragment's tvTitle, listPjt and pull fields to the views with matching ids found
 * through the finder in source. unbind sets the same three fields back to null. findRequiredView
 * fails when the id is absent, and the quoted field name is used in that error message.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InvestFragment$$ViewBinder<T extends InvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list_pjt, "field 'listPjt'");
    target.listPjt = finder.castView(view, R.id.list_pjt, "field 'listPjt'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.listPjt = null;
    target.pull = null;
  }
}
