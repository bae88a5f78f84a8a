/*
 * Shows a static screen from the activity_license layout under the title 开源组件许可; its view, data
 * and listener hooks are empty, so it loads nothing and handles no input.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;

/**
 *
 * 开源组件许可
 * 
 */
public class LicenseActivity extends AppBaseActivity {

	@Override
	public void initViews(Context context, View view) {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_license;
	}

	@Override
	protected void setHeader() {
		super.setHeader();
		this.mTitle.setText("开源组件许可");
	}

	@Override
	public void bindListener() {
		
	}

	 
}
