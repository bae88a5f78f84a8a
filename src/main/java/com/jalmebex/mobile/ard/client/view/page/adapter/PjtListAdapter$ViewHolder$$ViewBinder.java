/*
 * Links each field of the project-row holder to its view inside an inflated row, and clears those
 * links again. bind looks up every id in source with the finder's required lookup, then casts the
 * view to the field's declared type. unbind sets the same fourteen fields back to null. A field
 * added to the holder therefore needs a lookup in bind and a reset in unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.TimeView;

public class PjtListAdapter$ViewHolder$$ViewBinder<T extends PjtListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the holder field; ButterKnife puts it in the exception it throws
   * when a required id is missing from the row or its view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pjt_interest, "field 'tvPjtInterest'");
    target.tvPjtInterest = finder.castView(view, R.id.tv_pjt_interest, "field 'tvPjtInterest'");
    view = finder.findRequiredView(source, R.id.tv_pjt_interestadd, "field 'tvPjtInterestadd'");
    target.tvPjtInterestadd = finder.castView(view, R.id.tv_pjt_interestadd, "field 'tvPjtInterestadd'");
    view = finder.findRequiredView(source, R.id.tv_pjt_name, "field 'tvPjtName'");
    target.tvPjtName = finder.castView(view, R.id.tv_pjt_name, "field 'tvPjtName'");
    view = finder.findRequiredView(source, R.id.tv_pjt_term, "field 'tvPjtTerm'");
    target.tvPjtTerm = finder.castView(view, R.id.tv_pjt_term, "field 'tvPjtTerm'");
    view = finder.findRequiredView(source, R.id.tv_pjt_scale, "field 'tvPjtScale'");
    target.tvPjtScale = finder.castView(view, R.id.tv_pjt_scale, "field 'tvPjtScale'");
    view = finder.findRequiredView(source, R.id.tv_pjt_safepei, "field 'tvPjtSafepei'");
    target.tvPjtSafepei = finder.castView(view, R.id.tv_pjt_safepei, "field 'tvPjtSafepei'");
    view = finder.findRequiredView(source, R.id.tv_pjt_safeya, "field 'tvPjtSafeya'");
    target.tvPjtSafeya = finder.castView(view, R.id.tv_pjt_safeya, "field 'tvPjtSafeya'");
    view = finder.findRequiredView(source, R.id.tv_pjt_safebao, "field 'tvPjtSafebao'");
    target.tvPjtSafebao = finder.castView(view, R.id.tv_pjt_safebao, "field 'tvPjtSafebao'");
    view = finder.findRequiredView(source, R.id.tv_pjt_isinterestadd, "field 'tvPjtIsinterestadd'");
    target.tvPjtIsinterestadd = finder.castView(view, R.id.tv_pjt_isinterestadd, "field 'tvPjtIsinterestadd'");
    view = finder.findRequiredView(source, R.id.tv_pjt_isnovice, "field 'tvPjtIsnovice'");
    target.tvPjtIsnovice = finder.castView(view, R.id.tv_pjt_isnovice, "field 'tvPjtIsnovice'");
    // The holder declares this field as TimeView, so the view with this id must be that widget
    // class or the cast fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_pjt_getinfo, "field 'tvPjtGetinfo'");
    target.tvPjtGetinfo = finder.castView(view, R.id.tv_pjt_getinfo, "field 'tvPjtGetinfo'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    // progressBarPer is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.progressbar_per, "field 'progressBarPer'");
    target.progressBarPer = view;
  }

  /**
   * Dropping the references means the holder no longer keeps the row's views reachable after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvPjtInterest = null;
    target.tvPjtInterestadd = null;
    target.tvPjtName = null;
    target.tvPjtTerm = null;
    target.tvPjtScale = null;
    target.tvPjtSafepei = null;
    target.tvPjtSafeya = null;
    target.tvPjtSafebao = null;
    target.tvPjtIsinterestadd = null;
    target.tvPjtIsnovice = null;
    target.tvPjtGetinfo = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.progressBarPer = null;
  }
}
