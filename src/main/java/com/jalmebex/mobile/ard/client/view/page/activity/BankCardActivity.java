/*
 * Shows a fixed layout with a title bar, an icon, a prompt and two text buttons, whose views are
 * bound by its ViewBinder. setupComponent and initData do nothing, and onClick only defers to
 * TzbActivity.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;

public class BankCardActivity extends TzbActivity  {


    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.btn_goband)
    TextView btnGoband;
    @Bind(R.id.tv_go_back)
    TextView tvGoBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

}
