/*
 * Shows the reward text of a finished registration and offers two ways on: opening a bank account,
 * or going straight to the profile tab. The RegisterResVo arrives as the regist_bean extra that
 * RegisterActivity puts in its bundle. A local broadcast receiver is registered in initViews and
 * unregistered in onDestroy. It closes this screen when the account-opening success action
 * arrives, so after opening an account from here this page does not stay behind.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.res.RegisterResVo;

/**
 * 注册成功
 */
public class RegistSuccessActivity extends AppBaseActivity implements IReceiverListener {

	private TextView mTip_tv;
	private Button mOpen_btn;
	private Button mNotOpen_btn;
	private TextView mScore;
	private RegisterResVo mRegisterRes;
	/**
	 * Built with this activity as its IReceiverListener, whose onReceiverCallback checks the
	 * action before finishing.
	 */
	private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
	private LocalBroadcastManager localBroadcastManager =null;
	@Override
	protected void setHeader() {
		super.setHeader();
		mTitle.setText("注册成功");
		
	}

	@Override
	public void initViews(Context context, View root) {
		mTip_tv = (TextView) findViewById(R.id.activity_regist_success_txt);
		mOpen_btn = (Button) findViewById(R.id.activity_regist_success_open);
		mNotOpen_btn = (Button) findViewById(R.id.activity_regist_success_notopen);
		mScore = (TextView) findViewById(R.id.activity_regist_success_score);
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		IntentFilter intentFilter = new IntentFilter();
		// Only the open-success action is filtered, which is the same action onReceiverCallback
		// tests.
		intentFilter.addAction("com.tzb.mobile.open.success");
		localBroadcastManager.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void bindListener() {
		mOpen_btn.setOnClickListener(this);
		mNotOpen_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Fast repeat taps are dropped before super.onClick runs, unlike RechargeActivity, where
		// the base class sees them first.
		if (ClickUtil.isFastDoubleClick()){
			return;
		}
		super.onClick(v);
		if (v == mOpen_btn) {
			openActivity(OpenBankActivity.class);
		} else if (v == mNotOpen_btn) {
			// Asks the main screen through a local broadcast to select the profile tab, then calls
			// popToActivity with MainActivity's class name.
			Intent intent = new Intent("com.tzb.mobile.tab.index");
			intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.PROFILE_INDEX);
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
			localBroadcastManager.sendBroadcast(intent);
			TzbApplication maApplication = (TzbApplication) getApplication();
			maApplication.popToActivity(MainActivity.class.getName());
		}
	}

	@Override
	public void initData() {
		// Precondition: the screen must be started with a bundle holding regist_bean, as
		// RegisterActivity does, since getExtras() is used without a check.
		mRegisterRes = (RegisterResVo) getIntent().getExtras().getSerializable("regist_bean");
		String rewardContent = mRegisterRes.getRewardContent();
		mTip_tv.setText(""+rewardContent);
	}

	/**
	 * Over 5000 ms the score text rises 300 px, grows from nothing to 1.5 times its width and 2
	 * times its height, and fades in then out, reaching full opacity at 2500 ms; the end listener
	 * hides it again.
	 */
	private void startAnim() {
		mScore.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(mScore, "translationY", 0, -300),
			ObjectAnimator.ofFloat(mScore, "scaleX", 0f, 1.5f),
			ObjectAnimator.ofFloat(mScore, "scaleY", 0f, 2f),
			ObjectAnimator.ofFloat(mScore, "alpha", 0f, 1f,0f)
			);
		animatorSet.setDuration(5000).start();
		animatorSet.addListener(new Animator.AnimatorListener(){

			@Override
			public void onAnimationCancel(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				mScore.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationStart(Animator arg0) {

			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_regist_success;
	}


	@Override
	public void onReceiverCallback(Intent intent) {
		if (intent.getAction().equals("com.tzb.mobile.open.success")) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, pairing the registration made in initViews.
		localBroadcastManager.unregisterReceiver(receiver);
		super.onDestroy();
	}
}
