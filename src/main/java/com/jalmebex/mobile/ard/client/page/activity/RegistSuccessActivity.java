/*
 * Confirms a finished registration and shows the coupon and points rewards from the RegisterResVo
 * passed in the launching intent. It offers two choices: open an account through a web page, or go
 * back. initViews registers a local broadcast receiver for the open-success action, and onDestroy
 * removes it. When that broadcast arrives, onReceiverCallback closes the screen. When there are
 * points, the points text is set in an asset font and animated.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.lay.CouponType;
import com.jalmebex.mobile.ard.vo.res.RegisterResVo;

public class RegistSuccessActivity extends AppBaseActivity implements
		IReceiverListener {
	private TextView tvTicketInfo;
	private Button btnOpenAccount, btnBackHome;
	private RegisterResVo registerInfo;

	private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
	/**
	 * Kept so that onDestroy unregisters the same receiver that initViews registered.
	 */
	private LocalBroadcastManager localBroadcastManager = null;
	TextView tvScore;

	@Override
	public void initViews(Context context, View contentVIew) {
		tvTicketInfo = (TextView) findViewById(R.id.tv_ticket_info);
		btnOpenAccount = (Button) findViewById(R.id.btn_open_account);
		btnBackHome = (Button) findViewById(R.id.btn_back_home);

		tvScore = (TextView) findViewById(R.id.tv_score);

		//动态注册广播
		localBroadcastManager = LocalBroadcastManager.getInstance(ctx);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.tzb.mobile.open.success");
		// Registered during view setup, so the screen can react to the broadcast from then until
		// onDestroy.
		localBroadcastManager.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void initData() {
		// The extras must hold regist_bean. RegisterActivity puts its RegisterResVo there before
		// opening this screen.
		registerInfo = (RegisterResVo) getIntent().getExtras().getSerializable(
				"regist_bean");
		// 奖券
		if (registerInfo.getTicketNum() > 0) {
			 
			// Turns the coupon type code into a display name for the message.
			String couponType = CouponType.getNameByType(registerInfo.getCouponType());
			
			// Formatted with three values in order: the ticket count, the face value truncated to
			// an int (50.8 becomes 50), and the coupon type name.
			tvTicketInfo.setText(String.format(getResources().getString(
					R.string.regist_ticket_info), registerInfo.getTicketNum(),
					(int) registerInfo.getFvalue(), couponType));
		} else {
			// With no tickets, the whole ticket block is hidden, not just the text.
			findViewById(R.id.layout_ticket).setVisibility(View.GONE);
		}

		// 积分
		if (registerInfo.getScore() > 0) {
			// Points are truncated to an int, so 20.0 shows as +20积分.
			tvScore.setText("+" + (int)registerInfo.getScore() + "积分");
			Typeface t = Typeface.createFromAsset(this.getAssets(), "hkhbt.ttf");
			tvScore.getPaint().setTypeface(t);
			playScoreAnimation();
		} else {
			// INVISIBLE rather than GONE keeps the view's space in the layout.
			tvScore.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_regist_success;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		tvTitle.setText("注册成功");
	}

	@Override
	public void initListener() {
		btnOpenAccount.setOnClickListener(this);
		btnBackHome.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastDoubleClick()) {
			super.onClick(v);
			if (v == btnOpenAccount) {
				// Only the session token goes into the common data, with no other parameters.
				String commonData = CommonUtil.buildCommonData(null, session.getToken());
				Bundle bundle = new Bundle();
				bundle.putString("common_data", commonData);
				bundle.putString("common_url",
						"https://api.lending.example/service/openThirdAccount");
				// This screen passes 6 under cash_url_from, while the repayment screen passes 3.
				bundle.putInt("cash_url_from", 6);
				openWithFrom(CashUrlActivity.class, bundle);
			} else if (v == btnBackHome) {
				onBackPressed();
			}
		}
	}

	/**
	 * 积分动画效果开始
	 */
	private void playScoreAnimation() {
		tvScore.setVisibility(View.VISIBLE);
		// All four animators run together over 5000 ms. The text rises 300 px, grows from nothing
		// to 1.5 times its width and 2 times its height, and fades in and then out again.
		ObjectAnimator animator0 = ObjectAnimator.ofFloat(tvScore,
				"translationY", 0f, -300f);
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvScore, "scaleX",
				0.0f, 1.5f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvScore, "scaleY",
				0.0f, 2.0f);
		ObjectAnimator animator3 = ObjectAnimator.ofFloat(tvScore, "alpha",
				0.0f, 1.0f, 0.0f);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator0, animator1, animator2, animator3);
		set.setDuration(5000).start();
		set.addListener(new ScoreAnimationListener(this));
	}

	@Override
	protected void onDestroy() {
		//注销广播
		localBroadcastManager.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onReceiverCallback(Intent intent) {
		String action = intent.getAction();
		// Only the open-success action closes the screen; any other action is ignored.
		if (action.equals("com.tzb.mobile.open.success")) {
			finish();
		}

	}

}
