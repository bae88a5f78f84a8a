/*
 * Connects BankCardActivity's eight view fields to the inflated layout and clears them again. bind
 * finds each id in source, failing through findRequiredView if one is missing, then casts the view
 * to the field's type and stores it. No click listeners are attached, so taps on btnGoband or
 * tvGoBack reach no handler through this binder. unbind nulls the same eight fields.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
        view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
        target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
        target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
        view = finder.findRequiredView(source, R.id.btn_goband, "field 'btnGoband'");
        target.btnGoband = finder.castView(view, R.id.btn_goband, "field 'btnGoband'");
        view = finder.findRequiredView(source, R.id.tv_go_back, "field 'tvGoBack'");
        target.tvGoBack = finder.castView(view, R.id.tv_go_back, "field 'tvGoBack'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.btnBack = null;
        target.tvLine = null;
        target.layTitlebar = null;
        target.ivIcon = null;
        target.tvPrompt = null;
        target.btnGoband = null;
        target.tvGoBack = null;
    }
}
