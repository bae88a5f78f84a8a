/*
 * Binds the views of OpenBankActivity's layout into its fields and clears them again. bind looks
 * up each id in the source with findRequiredView, casts the view to the field's type and assigns
 * it. Only btn_back also gets a click listener. unbind sets the same thirteen fields back to null,
 * so bind has to run before the fields are used and unbind only once the views are no longer
 * needed.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;

public class OpenBankActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.OpenBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is the description ButterKnife puts in its failure message when the id is
    // missing from the source, so a layout without tv_title stops binding at this line.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Clicks on btn_back go through ButterKnife's debouncing listener and then reach the
    // activity's onClick, which finishes the activity for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
    target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1'");
    target.tvTab1 = finder.castView(view, R.id.tv_tab1, "field 'tvTab1'");
    view = finder.findRequiredView(source, R.id.ll_tab1, "field 'llTab1'");
    target.llTab1 = finder.castView(view, R.id.ll_tab1, "field 'llTab1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2'");
    target.tvTab2 = finder.castView(view, R.id.tv_tab2, "field 'tvTab2'");
    view = finder.findRequiredView(source, R.id.ll_tab2, "field 'llTab2'");
    target.llTab2 = finder.castView(view, R.id.ll_tab2, "field 'llTab2'");
    view = finder.findRequiredView(source, R.id.ll_tab3, "field 'llTab3'");
    target.llTab3 = finder.castView(view, R.id.ll_tab3, "field 'llTab3'");
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
    // OpenBankActivity.initData dereferences pager and the tab views, so these fields must be
    // bound before that method runs.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; any code that touches them
    // after unbind gets null.
    target.tvTitle = null;
    target.btnBack = null;
    target.tvLine = null;
    target.layTitlebar = null;
    target.btn1 = null;
    target.tvTab1 = null;
    target.llTab1 = null;
    target.btn2 = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.llTab3 = null;
    target.llTab = null;
    target.pager = null;
  }
}
