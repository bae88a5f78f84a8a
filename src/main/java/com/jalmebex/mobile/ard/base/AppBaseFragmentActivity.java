/*
 * Abstract activity base that binds the optional header bar, keeps the login session in
 * TzbApplication static fields across activity recreation, and may open GestureVerifyActivity when
 * the user comes back. onCreate restores the session, starts the screen listener, reads param and
 * element from outputBundle, sets the layout and header, then runs the subclass hooks.
 * onUserLeaveHint sets TzbApplication.isBackground; onScreenOff and onResume read it to decide on
 * the verify screen, and onResume clears it. An exit code in a successful response clears the
 * session and opens LoginActivity.
 */
package com.jalmebex.mobile.ard.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.jalmebex.mobile.ard.InitViews;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.page.activity.MenuPopActivity;
import com.jalmebex.mobile.ard.client.presenter.broadcast.ScreenListener;
import com.jalmebex.mobile.ard.client.view.page.activity.GestureVerifyActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.lib.util.NetworkUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;
import com.jalmebex.mobile.ard.vo.lay.EnumResult;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AppBaseFragmentActivity extends
		BaseFragmentActivity implements InitViews, ScreenListener.ScreenStateListener {

	protected LinearLayout mLeftLv;
	protected LinearLayout mRightLv;
	protected ImageButton mLeftBtn;
	protected ImageButton mRightBtn;
	protected TextView mTitle;
	protected ImageButton rightButton;
	public TzbApplication mApplication;
	public HashMap<String, String> mJsMap;
	public JsModeFilter.Element element;
	/**
	 * Started in onCreate with this activity as its ScreenStateListener and unregistered in
	 * onDestroy.
	 */
	private ScreenListener mScreenListener;
	
	/**
	 * Restores the session statics that onSaveInstanceState saved under the same keys, where
	 * missing keys give false, null and 0. It runs before the subclass hooks in onCreate, so those
	 * hooks see the restored session.
	 */
	private void resumeFromDestory(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			TzbApplication.isOpen = savedInstanceState.getBoolean("user_isopen", false);
			TzbApplication.token = savedInstanceState.getString("user_token");
			TzbApplication.user = (UserInfo) savedInstanceState.getSerializable("user");
			TzbApplication.mUserType = savedInstanceState.getInt("user_type");
		}
	}

	private void openMenu() {
		this.openActivity(MenuPopActivity.class);
	}

	private void goBack() {
		onBackPressed();
	}

	@Override
	public void onBroadcastReceiver(Context context, String action, Intent intent) {
		super.onBroadcastReceiver(context, action, intent);
		String pushMsgAction = intent.getAction();
		// Only the two push actions change the right button; its image follows the hasNewPushMsg
		// preference, which reads as false when unset.
		if (mRightBtn != null
				&& (pushMsgAction.equals("com.tzb.mobile.pushmsg.recnew") || pushMsgAction
						.equals("com.tzb.mobile.pushmsg.statechange"))) {
			if (mSharedPreferencesHelper
					.getBoolean("hasNewPushMsg", Boolean.valueOf(false))) {
				mRightBtn
						.setImageResource(R.drawable.view_header_rightnew);
			} else {
				mRightBtn
						.setImageResource(R.drawable.view_header_right);
			}

		}
	}

	@Override
	public void onNetworkConnect(NetworkUtil.netType netType) {
		super.onNetworkConnect(netType);
	}

	@Override
	public void onRequestFail(String requestTag, Exception e) {
		super.onRequestFail(requestTag, e);
	}

	@Override
	public void onRequestSuccess(String requestTag, Object object) {
		super.onRequestSuccess(requestTag, object);
		DataEntity de = (DataEntity) object;
		// A null response is ignored. On an exit code, from_tab is always set, and
		// CommonUtils.removeCookie is not called here.
		if ((de != null) && EnumResult.exit(de.getCode())) {
			TzbApplication.token = null;
			TzbApplication.user = null;
			TzbApplication.isOpen = false;
			mSharedPreferencesHelper.remove("tzb_info");
			mSharedPreferencesHelper.remove("is_open");
			mSharedPreferencesHelper.remove("tzb_user_info");
			CommonParam.getInstance().setUid("");
			Intent intent = new Intent();
			intent.putExtra("from_tab", true);
			intent.putExtra("from_anyone", true);
			intent.setClass(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent);
		}
	}

	/**
	 * Every header view is optional: a layout lacking one of these ids leaves that field null and
	 * gets no listener for it, which is why callers check for null.
	 */
	protected void setHeader() {
		mLeftLv = (LinearLayout) findViewById(R.id.common_top_left_btn);
		mLeftBtn = (ImageButton) findViewById(R.id.common_top_left_btn_img);
		mRightLv = (LinearLayout) findViewById(R.id.common_top_right_btn);
		mRightBtn = (ImageButton) findViewById(R.id.common_top_right_btn_img);
		mTitle = (TextView) findViewById(R.id.common_top_text);
		rightButton = (ImageButton) findViewById(R.id.common_top_right_reload_btn_img);
		if (mLeftLv != null) {
			mLeftLv.setOnClickListener(this);
		}
		if (mLeftBtn != null) {
			mLeftBtn.setOnClickListener(this);
		}
		if (mRightLv != null) {
			mRightLv.setOnClickListener(this);
		}
		if (mRightBtn != null) {
			mRightBtn.setOnClickListener(this);
		}
	}

	@Override
	public void onScreenOn() {
		TzbApplication.isScreenOff = false;
	}

	@Override
	public void onScreenOff() {
		TzbApplication.isScreenOff = true;
		// GestureVerifyActivity opens only when this activity is the stack top, the top is none of
		// the five excluded screens, isBackground is false and gestures are enabled for the
		// current uid.
		String className = getClass().getSimpleName();
		// getTopActivity() must return non-null here.
		String topClassName = mApplication.getTopActivity().getClass().getSimpleName();
		if (className.equals(topClassName) &&
				!topClassName.equals("ForgetGestureActivity") &&
				!topClassName.equals("LoginActivity") &&
				!topClassName.equals("GuideActivity") &&
				!topClassName.equals("GestureEditActivity") &&
				!topClassName.equals("GestureVerifyActivity") &&
				!TzbApplication.isBackground &&
				GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid()).getGestureAble()) {
			// inputBundle is shared, so any keys already put in it travel to GestureVerifyActivity
			// along with type 2.
			inputBundle.putInt("type", 2);
			openActivity(GestureVerifyActivity.class, inputBundle);
		}
	}

	@Override
	public void onUserPresent() {
		TzbApplication.isScreenOff = false;
	}

	@Override
	public void onBackPressed() {
		// Finishes this activity instead of using the default back handling.
		closeActivity();
	}

	@Override
	public void onClick(View view) {
		if (!ClickUtil.isFastDoubleClick()) {
			super.onClick(view);
			// Fast repeat clicks are dropped first; left header views then go back through
			// onBackPressed, and right header views open MenuPopActivity.
			if ((view == mLeftBtn) || (view == mLeftLv)) {
				goBack();
			}else if ((view == mRightBtn) || (view == mRightLv)) {
				openMenu();
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mApplication is assigned before the screen listener starts, because onScreenOff calls
		// getTopActivity on it.
		mApplication = (TzbApplication) getApplication();
		resumeFromDestory(savedInstanceState);
		mScreenListener = new ScreenListener(this);
		mScreenListener.begin(this);
		// mJsMap and element stay null when the starting intent had no extras.
		if (outputBundle != null) {
			mJsMap = (HashMap<String, String>) outputBundle
					.getSerializable("param");
			element = (JsModeFilter.Element) outputBundle
					.getSerializable("element");
		}
		// setHeader must follow setContentView so its findViewById calls see the layout; the
		// subclass hooks then run in the order initViews, bindListener, initData.
		setContentView(getLayoutId());
		setHeader();
		initViews(mContext, null);
		bindListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mScreenListener.unregisterListener();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The push receiver that onResume registers is unregistered here under the same simple
		// class name.
		MobclickAgent.onPause(mContext);
		XGPushManager.onActivityStoped(this);
		unregisterReceiver(getClass().getSimpleName());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
		if (mRightBtn != null) {
			if (mSharedPreferencesHelper
					.getBoolean("hasNewPushMsg", Boolean.valueOf(false))) {
				mRightBtn
						.setImageResource(R.drawable.view_header_rightnew);
			} else {
				mRightBtn
						.setImageResource(R.drawable.view_header_right);
			}

		}
		List<String> pushActions = new ArrayList<String>();
		pushActions.add("com.tzb.mobile.pushmsg.recnew");
		pushActions.add("com.tzb.mobile.pushmsg.statechange");
		registerReceiver(getClass().getSimpleName(), pushActions);
		
		// Every branch ends with isBackground false. For the top activity, excluded screens only
		// clear the flag; other screens first open GestureVerifyActivity when the flag was set and
		// gestures are enabled for the uid. Example: pressing Home sets the flag through
		// onUserLeaveHint, and resuming a non-excluded screen with gestures on shows the verify
		// screen once.
		String className = getClass().getSimpleName();
		String topClassName = mApplication.getTopActivity().getClass().getSimpleName();
		if (className.equals(topClassName)) {
			if (topClassName.equals("ForgetGestureActivity") ||
					topClassName.equals("LoginActivity") ||
					topClassName.equals("GuideActivity") ||
					topClassName.equals("GestureEditActivity") ||
					topClassName.equals("GestureVerifyActivity")) {
				if (TzbApplication.isBackground) {
					TzbApplication.isBackground = false;
				}
				return;
			}
			if (TzbApplication.isBackground &&
					GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid()).getGestureAble()) {
				inputBundle.putInt("type", 2);
				openActivity(GestureVerifyActivity.class, inputBundle);
			}
			
			if (TzbApplication.isBackground) {
				TzbApplication.isBackground = false;
			}
		} else {	
			if (TzbApplication.isBackground) {
				TzbApplication.isBackground = false;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the four session statics under the keys resumeFromDestory reads, so they survive
		// the activity being recreated.
		super.onSaveInstanceState(outState);
		outState.putBoolean("user_isopen", TzbApplication.isOpen);
		outState.putString("user_token", TzbApplication.token);
		outState.putSerializable("user", TzbApplication.user);
		outState.putInt("user_type", TzbApplication.mUserType);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// The flag stays set until the next top activity's onResume clears it, and while it is set
		// onScreenOff does not open the verify screen.
		if (!TzbApplication.isBackground) {
			TzbApplication.isBackground = true;
		}
	}
}
