/*
 * Binds the views of a LoanDetailActivity layout to the activity's fields and clears those fields
 * again. bind runs one lookup-then-cast pair per field against the given source, so the layout
 * must contain every listed id. unbind nulls exactly the same fields, so a field added to one
 * method must also be added to the other.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

/**
 * Generic over T so the same binder also serves subclasses of LoanDetailActivity, whose inherited
 * fields it assigns directly.
 */
public class LoanDetailActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.LoanDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view only until it is cast and stored in its field.
        View view;
        // findRequiredView fails if the id is missing from the source. The quoted field name is
        // the label used in that error, so a broken layout is reported against the field that
        // needed it.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView converts the found view to the field's declared type, here TextView. A layout
        // that uses another widget type for this id fails at this point rather than later.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The title bar is held as a RelativeLayout, the same type as the back button above it.
        view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
        target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_name_val, "field 'tvNameVal'");
        target.tvNameVal = finder.castView(view, R.id.tv_name_val, "field 'tvNameVal'");
        view = finder.findRequiredView(source, R.id.tv_scale, "field 'tvScale'");
        target.tvScale = finder.castView(view, R.id.tv_scale, "field 'tvScale'");
        view = finder.findRequiredView(source, R.id.tv_scale_val, "field 'tvScaleVal'");
        target.tvScaleVal = finder.castView(view, R.id.tv_scale_val, "field 'tvScaleVal'");
        // The id ends in two underscores while the field is plain tvLine. The pairing comes from
        // the @Bind annotation, not from matching names.
        view = finder.findRequiredView(source, R.id.tv_line__, "field 'tvLine'");
        target.tvLine = finder.castView(view, R.id.tv_line__, "field 'tvLine'");
        view = finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
        target.tvYield = finder.castView(view, R.id.tv_yield, "field 'tvYield'");
        view = finder.findRequiredView(source, R.id.tv_yield_val, "field 'tvYieldVal'");
        target.tvYieldVal = finder.castView(view, R.id.tv_yield_val, "field 'tvYieldVal'");
        view = finder.findRequiredView(source, R.id.tv_financing, "field 'tvFinancing'");
        target.tvFinancing = finder.castView(view, R.id.tv_financing, "field 'tvFinancing'");
        view = finder.findRequiredView(source, R.id.tv_financing_val, "field 'tvFinancingVal'");
        target.tvFinancingVal = finder.castView(view, R.id.tv_financing_val, "field 'tvFinancingVal'");
        view = finder.findRequiredView(source, R.id.tv_term, "field 'tvTerm'");
        target.tvTerm = finder.castView(view, R.id.tv_term, "field 'tvTerm'");
        view = finder.findRequiredView(source, R.id.tv_term_val, "field 'tvTermVal'");
        target.tvTermVal = finder.castView(view, R.id.tv_term_val, "field 'tvTermVal'");
        // layInvest is the only LinearLayout bound here; the cast follows the field's type.
        view = finder.findRequiredView(source, R.id.lay_invest, "field 'layInvest'");
        target.layInvest = finder.castView(view, R.id.lay_invest, "field 'layInvest'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_number_val, "field 'tvNumberVal'");
        target.tvNumberVal = finder.castView(view, R.id.tv_number_val, "field 'tvNumberVal'");
        // textView24 keeps the id's own name as its field name.
        view = finder.findRequiredView(source, R.id.textView24, "field 'textView24'");
        target.textView24 = finder.castView(view, R.id.textView24, "field 'textView24'");
        view = finder.findRequiredView(source, R.id.tv_mode_val, "field 'tvModeVal'");
        target.tvModeVal = finder.castView(view, R.id.tv_mode_val, "field 'tvModeVal'");
        view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
        target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
        view = finder.findRequiredView(source, R.id.tv_time_val, "field 'tvTimeVal'");
        target.tvTimeVal = finder.castView(view, R.id.tv_time_val, "field 'tvTimeVal'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_guarantee_val, "field 'tvGuaranteeVal'");
        target.tvGuaranteeVal = finder.castView(view, R.id.tv_guarantee_val, "field 'tvGuaranteeVal'");
        view = finder.findRequiredView(source, R.id.tv_guarantee, "field 'tvGuarantee'");
        target.tvGuarantee = finder.castView(view, R.id.tv_guarantee, "field 'tvGuarantee'");
        // The ScrollView is bound last. Lookup order does not matter because each pair is
        // independent.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    }

    /**
     * Releases every view reference that bind stored, so the activity no longer holds the view
     * tree.
     */
    @Override
    public void unbind(T target) {
        // The nulling order mirrors bind; any field missed here keeps its view alive after
        // unbinding.
        target.tvTitle = null;
        target.btnBack = null;
        target.layTitlebar = null;
        target.tvNameVal = null;
        target.tvScale = null;
        target.tvScaleVal = null;
        target.tvLine = null;
        target.tvYield = null;
        target.tvYieldVal = null;
        target.tvFinancing = null;
        target.tvFinancingVal = null;
        target.tvTerm = null;
        target.tvTermVal = null;
        target.layInvest = null;
        target.tvNumber = null;
        target.tvNumberVal = null;
        target.textView24 = null;
        target.tvModeVal = null;
        target.tvMode = null;
        target.tvTimeVal = null;
        target.tvTime = null;
        target.tvGuaranteeVal = null;
        target.tvGuarantee = null;
        target.scrollView = null;
    }
}
