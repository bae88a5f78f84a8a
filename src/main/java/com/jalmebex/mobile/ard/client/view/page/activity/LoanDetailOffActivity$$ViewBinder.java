/*
 * Binds the views of a LoanDetailOffActivity layout to the activity's fields and clears them
 * again. bind looks up each id on the source, casts it to the field's declared type and stores it.
 * unbind nulls the same set of fields, so the two methods must list the same members.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;

/**
 * T is bounded by LoanDetailOffActivity so the binder can assign that class's package-visible
 * fields directly.
 */
public class LoanDetailOffActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.LoanDetailOffActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming 'btnBack', if the source has no view with this id.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        // The back button is cast to RelativeLayout to match its field type.
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name_val, "field 'tvNameVal'");
        target.tvNameVal = finder.castView(view, R.id.tv_name_val, "field 'tvNameVal'");
        view = finder.findRequiredView(source, R.id.tv_loan_val, "field 'tvLoanVal'");
        target.tvLoanVal = finder.castView(view, R.id.tv_loan_val, "field 'tvLoanVal'");
        view = finder.findRequiredView(source, R.id.tv_interest_val, "field 'tvInterestVal'");
        target.tvInterestVal = finder.castView(view, R.id.tv_interest_val, "field 'tvInterestVal'");
        view = finder.findRequiredView(source, R.id.tv_mode_val, "field 'tvModeVal'");
        target.tvModeVal = finder.castView(view, R.id.tv_mode_val, "field 'tvModeVal'");
        view = finder.findRequiredView(source, R.id.tv_guarantee_val, "field 'tvGuaranteeVal'");
        target.tvGuaranteeVal = finder.castView(view, R.id.tv_guarantee_val, "field 'tvGuaranteeVal'");
        view = finder.findRequiredView(source, R.id.tv_number_val, "field 'tvNumberVal'");
        target.tvNumberVal = finder.castView(view, R.id.tv_number_val, "field 'tvNumberVal'");
        view = finder.findRequiredView(source, R.id.tv_yield_val, "field 'tvYieldVal'");
        target.tvYieldVal = finder.castView(view, R.id.tv_yield_val, "field 'tvYieldVal'");
        view = finder.findRequiredView(source, R.id.tv_term_val, "field 'tvTermVal'");
        target.tvTermVal = finder.castView(view, R.id.tv_term_val, "field 'tvTermVal'");
        view = finder.findRequiredView(source, R.id.tv_begin_val, "field 'tvBeginVal'");
        target.tvBeginVal = finder.castView(view, R.id.tv_begin_val, "field 'tvBeginVal'");
        view = finder.findRequiredView(source, R.id.tv_end_val, "field 'tvEndVal'");
        target.tvEndVal = finder.castView(view, R.id.tv_end_val, "field 'tvEndVal'");
        // The repayment list is looked up like the text views.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        // It is cast to the app's ScrollListView type, so the layout must use that widget for this
        // id.
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    /**
     * Drops each stored view so the activity stops referencing its view tree.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvNameVal = null;
        target.tvLoanVal = null;
        target.tvInterestVal = null;
        target.tvModeVal = null;
        target.tvGuaranteeVal = null;
        target.tvNumberVal = null;
        target.tvYieldVal = null;
        target.tvTermVal = null;
        target.tvBeginVal = null;
        target.tvEndVal = null;
        target.lv = null;
    }
}
