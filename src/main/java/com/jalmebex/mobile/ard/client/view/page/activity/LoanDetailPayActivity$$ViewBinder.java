/*
 * Connects each view field of a LoanDetailPayActivity to the view with the matching layout id, and
 * disconnects them again. ButterKnife calls bind with a finder and a source to search in, and the
 * activity then reads the filled fields in its own methods. unbind clears the same fields. The ids
 * and fields listed here must match the @Bind annotations on the activity and the views in its
 * layout, because every lookup is required.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;

/**
 * Generic over LoanDetailPayActivity and its subclasses, so one binder fills the package-visible
 * fields of any of them.
 */
public class LoanDetailPayActivity$$ViewBinder<T extends LoanDetailPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView fails with an error naming the field from its
     * description string if the id is missing, and castView converts the found View to the field's
     * declared type. A layout whose widget type no longer fits the field therefore fails here, at
     * bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each value is needed only until the castView
        // that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.btn_next2, "field 'btnNext2'");
        target.btnNext2 = finder.castView(view, R.id.btn_next2, "field 'btnNext2'");
        view = finder.findRequiredView(source, R.id.tv_name_val, "field 'tvNameval'");
        target.tvNameval = finder.castView(view, R.id.tv_name_val, "field 'tvNameval'");
        view = finder.findRequiredView(source, R.id.tv_mode_val, "field 'tvModeVal'");
        target.tvModeVal = finder.castView(view, R.id.tv_mode_val, "field 'tvModeVal'");
        view = finder.findRequiredView(source, R.id.tv_loan_val, "field 'tvLoanVal'");
        target.tvLoanVal = finder.castView(view, R.id.tv_loan_val, "field 'tvLoanVal'");
        view = finder.findRequiredView(source, R.id.tv_interest_val, "field 'tvInterestVal'");
        target.tvInterestVal = finder.castView(view, R.id.tv_interest_val, "field 'tvInterestVal'");
        view = finder.findRequiredView(source, R.id.tv_yield_val, "field 'tvYieldVal'");
        target.tvYieldVal = finder.castView(view, R.id.tv_yield_val, "field 'tvYieldVal'");
        view = finder.findRequiredView(source, R.id.tv_term_val, "field 'tvTermVal'");
        target.tvTermVal = finder.castView(view, R.id.tv_term_val, "field 'tvTermVal'");
        view = finder.findRequiredView(source, R.id.tv_number_val, "field 'tvNumberVal'");
        target.tvNumberVal = finder.castView(view, R.id.tv_number_val, "field 'tvNumberVal'");
        view = finder.findRequiredView(source, R.id.tv_guarantee_val, "field 'tvGuaranteeVal'");
        target.tvGuaranteeVal = finder.castView(view, R.id.tv_guarantee_val, "field 'tvGuaranteeVal'");
        view = finder.findRequiredView(source, R.id.tv_repaied_val, "field 'tvRepaiedVal'");
        target.tvRepaiedVal = finder.castView(view, R.id.tv_repaied_val, "field 'tvRepaiedVal'");
        view = finder.findRequiredView(source, R.id.tv_repay_val, "field 'tvRepayVal'");
        target.tvRepayVal = finder.castView(view, R.id.tv_repay_val, "field 'tvRepayVal'");
        view = finder.findRequiredView(source, R.id.tv_begin_val, "field 'tvBeginVal'");
        target.tvBeginVal = finder.castView(view, R.id.tv_begin_val, "field 'tvBeginVal'");
        view = finder.findRequiredView(source, R.id.tv_end_val, "field 'tvEndVal'");
        target.tvEndVal = finder.castView(view, R.id.tv_end_val, "field 'tvEndVal'");
        // The repayment list is bound last, and its field type is ScrollListView, so the element
        // with this id in the layout must be of that class.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    /**
     * Sets all seventeen fields that bind assigned back to null, so the target no longer holds the
     * views. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.btnBack = null;
        target.btnNext = null;
        target.btnNext2 = null;
        target.tvNameval = null;
        target.tvModeVal = null;
        target.tvLoanVal = null;
        target.tvInterestVal = null;
        target.tvYieldVal = null;
        target.tvTermVal = null;
        target.tvNumberVal = null;
        target.tvGuaranteeVal = null;
        target.tvRepaiedVal = null;
        target.tvRepayVal = null;
        target.tvBeginVal = null;
        target.tvEndVal = null;
        target.lv = null;
    }
}
