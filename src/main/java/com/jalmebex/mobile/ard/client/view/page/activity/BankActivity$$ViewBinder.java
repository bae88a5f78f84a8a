/*
 * Connects BankActivity's view fields to the inflated layout and routes clicks on seven of them
 * into the activity's single onClick(View). bind looks up each view by id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. unbind later sets the
 * same eighteen fields back to null. bind must run after the layout exists, because
 * findRequiredView fails when an id is absent, and the fields are only usable between bind and
 * unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;

/**
 * The type parameter lets one binder write to the package-private view fields of whatever
 * BankActivity instance is passed as target.
 */
public class BankActivity$$ViewBinder<T extends BankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // btnBack is also a click source, so its listener goes onto view straight after the field
        // is stored, while view still holds this view.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener calls doClick, which forwards to target.onClick, and it
        // ignores further clicks until it re-enables itself on the main thread. onClick then
        // applies its own fast-click check.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
        view = finder.findRequiredView(source, R.id.lay_titlebar, "field 'layTitlebar'");
        target.layTitlebar = finder.castView(view, R.id.lay_titlebar, "field 'layTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_band_card, "field 'tvBandCard'");
        target.tvBandCard = finder.castView(view, R.id.tv_band_card, "field 'tvBandCard'");
        view = finder.findRequiredView(source, R.id.lv_band_card, "field 'lvBandCard'");
        target.lvBandCard = finder.castView(view, R.id.lv_band_card, "field 'lvBandCard'");
        view = finder.findRequiredView(source, R.id.tv_band_tel, "field 'tvBandTel'");
        target.tvBandTel = finder.castView(view, R.id.tv_band_tel, "field 'tvBandTel'");
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
        // Same pattern as btnBack: the view is cast to a TextView and its clicks reach the shared
        // onClick, which tells sources apart by view id.
        view = finder.findRequiredView(source, R.id.tv_tel_change, "field 'tvTelChange' and method 'onClick'");
        target.tvTelChange = finder.castView(view, R.id.tv_tel_change, "field 'tvTelChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_psw, "field 'tvPsw'");
        target.tvPsw = finder.castView(view, R.id.tv_psw, "field 'tvPsw'");
        view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass'");
        target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
        view = finder.findRequiredView(source, R.id.tv_psw_change, "field 'tvPswChange' and method 'onClick'");
        target.tvPswChange = finder.castView(view, R.id.tv_psw_change, "field 'tvPswChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The two LinearLayout rows ll_empowered and ll_empower are click sources as well, though
        // onClick has no case of its own for either id.
        view = finder.findRequiredView(source, R.id.ll_empowered, "field 'llEmpowered' and method 'onClick'");
        target.llEmpowered = finder.castView(view, R.id.ll_empowered, "field 'llEmpowered'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_empower, "field 'llEmpower' and method 'onClick'");
        target.llEmpower = finder.castView(view, R.id.ll_empower, "field 'llEmpower'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_empower_time, "field 'tvEmpowerTime'");
        target.tvEmpowerTime = finder.castView(view, R.id.tv_empower_time, "field 'tvEmpowerTime'");
        view = finder.findRequiredView(source, R.id.tv_empower_money, "field 'tvEmpowerMoney'");
        target.tvEmpowerMoney = finder.castView(view, R.id.tv_empower_money, "field 'tvEmpowerMoney'");
        view = finder.findRequiredView(source, R.id.btn_change_auth, "field 'btnChangeAuth' and method 'onClick'");
        target.btnChangeAuth = finder.castView(view, R.id.btn_change_auth, "field 'btnChangeAuth'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The id btn_auth feeds the field btnGoAuth, and the description names the field, so a
        // missing btn_auth is reported as btnGoAuth.
        view = finder.findRequiredView(source, R.id.btn_auth, "field 'btnGoAuth' and method 'onClick'");
        target.btnGoAuth = finder.castView(view, R.id.btn_auth, "field 'btnGoAuth'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.btnBack = null;
        target.tvLine = null;
        target.layTitlebar = null;
        target.tvBandCard = null;
        target.lvBandCard = null;
        target.tvBandTel = null;
        target.tvTel = null;
        target.tvTelChange = null;
        target.tvPsw = null;
        target.tvPass = null;
        target.tvPswChange = null;
        target.llEmpowered = null;
        target.llEmpower = null;
        target.tvEmpowerTime = null;
        target.tvEmpowerMoney = null;
        target.btnChangeAuth = null;
        target.btnGoAuth = null;
    }
}
