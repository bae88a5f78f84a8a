/*
 * Binds four views from CapitalDetailActivity's layout to its fields and routes btn_back clicks to
 * the activity's onClick. bind finds and casts each view by resource id. unbind nulls the four
 * fields.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.angmarch.views.NiceSpinner;

public class CapitalDetailActivity$$ViewBinder<T extends CapitalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names the method as well, because a missing btn_back breaks both the field
    // and the click binding.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_capital, "field 'lvCapital'");
    target.lvCapital = finder.castView(view, R.id.lv_capital, "field 'lvCapital'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'pull'");
    target.pull = finder.castView(view, R.id.ptr, "field 'pull'");
  }

  /**
   * Only the fields are cleared. The click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.lvCapital = null;
    target.pull = null;
  }
}
