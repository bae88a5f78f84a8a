/*
 * Shows a static page: it only supplies its layout and puts the group-industry caption in the
 * header title. Views, data and listeners need no setup.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;

public class GroupActivity extends AppBaseActivity {

    @Override
    public void initViews(Context context, View rootView) {
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    protected void setHeader() {
        super.setHeader();
        mTitle.setText("集团产业");
    }


    @Override
    public void bindListener() {

    }

}
