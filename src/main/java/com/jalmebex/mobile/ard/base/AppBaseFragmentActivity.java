package com.jalmebex.mobile.ard.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.api.activity.MosBaseFragmentActivity;
import com.jalmebex.mobile.ard.client.broadcast.BroadcastCallback;
import com.jalmebex.mobile.ard.client.broadcast.BroadcastRegistrar;
import com.jalmebex.mobile.ard.client.page.activity.GestureVerifyActivity;
import com.jalmebex.mobile.ard.client.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.page.activity.MenuPopActivity;
import com.jalmebex.mobile.ard.db.GestureLocDataVo;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.NetworkUtil;
import com.jalmebex.mobile.ard.vo.lay.EnumResult;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AppBaseFragmentActivity extends
		MosBaseFragmentActivity implements PageCallback, BroadcastCallback {

	protected LinearLayout backLayout;
	protected LinearLayout menuLayout;
	protected ImageButton backButton;
	protected ImageButton msgButton;
	protected TextView titleView;
	protected ImageButton rightButton;
	public TZBApplication app;
	public HashMap<String, String> params;
	public JsModeFilter.Element element;
	private BroadcastRegistrar broadcastRegistrar;
	
	/**
	 * Reads the four keys written by onSaveInstanceState, so the key names must match there. With
	 * no saved state the static fields are left as they are.
	 */
	private void restoreUserState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			TZBApplication.debugEnabled = savedInstanceState.getBoolean("user_isopen", false);
			TZBApplication.token = savedInstanceState.getString("user_token");
			TZBApplication.userInfo = (UserInfo) savedInstanceState.getSerializable("user");
			TZBApplication.sessionStatus = savedInstanceState.getInt("user_type");
		}
	}

	private void openMenu() {
		this.openActivity(MenuPopActivity.class);
	}

	private void goBack() {
		onBackPressed();
	}

	@Override
	public void showNetError() {
		super.showNetError();
	}

	@Override
	public void onReceive(Context context, String action, Intent intent) {
		super.onReceive(context, action, intent);
		// The intent's own action is checked, not the action parameter.
		String pushMsgAction = intent.getAction();
		// Only the two push-message actions refresh the icon, and only when the layout has a
		// message button.
		if (msgButton != null
				&& (pushMsgAction.equals("com.tzb.mobile.pushmsg.recnew") || pushMsgAction
						.equals("com.tzb.mobile.pushmsg.statechange"))) {
			// The icon follows the hasNewPushMsg preference, which defaults to false.
			if (spHelper
					.getBoolean("hasNewPushMsg", Boolean.valueOf(false))) {
				msgButton
						.setImageResource(2130837702);
			} else {
				msgButton
						.setImageResource(2130837701);
			}

		}
	}

	@Override
	public void onNetworkChanged(NetworkUtil.netType netType) {
		super.onNetworkChanged(netType);
	}

	@Override
	public void onRequestFailed(String requestTag, Exception e) {
		super.onRequestFailed(requestTag, e);
	}

	@Override
	public void onRequestSuccess(String requestTag, Object object) {
		super.onRequestSuccess(requestTag, object);
		DataEntity de = (DataEntity) object;
		// A null response is ignored. On an exit code, from_tab is always set, and
		// CommonUtil.clearUserData is not called here.
		if ((de != null) && EnumResult.exit(de.getCode())) {
			TZBApplication.token = null;
			TZBApplication.userInfo = null;
			TZBApplication.debugEnabled = false;
			spHelper.remove("tzb_info");
			spHelper.remove("is_open");
			spHelper.remove("tzb_user_info");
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
	 * Every top-bar view is optional. A view missing from the layout stays null and gets no
	 * listener.
	 */
	protected void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.common_top_left_btn);
		backButton = (ImageButton) findViewById(R.id.common_top_left_btn_img);
		menuLayout = (LinearLayout) findViewById(R.id.common_top_right_btn);
		msgButton = (ImageButton) findViewById(R.id.common_top_right_btn_img);
		titleView = (TextView) findViewById(R.id.common_top_text);
		rightButton = (ImageButton) findViewById(R.id.common_top_right_reload_btn_img);
		if (backLayout != null) {
			backLayout.setOnClickListener(this);
		}
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		if (menuLayout != null) {
			menuLayout.setOnClickListener(this);
		}
		if (msgButton != null) {
			msgButton.setOnClickListener(this);
		}
	}

	@Override
	public void onGestureGuardStop() {
		TZBApplication.statisticsEnabled = false;
	}

	@Override
	public void onGestureGuardStart() {
		TZBApplication.statisticsEnabled = true;
		String className = getClass().getSimpleName();
		// getTopActivity() and app.getUserInfo() must both return non-null here.
		String topClassName = app.getTopActivity().getClass().getSimpleName();
		// Gesture check runs only when this activity is on top, is not a login, guide or gesture
		// screen, pushEnabled is false, and the user's gesture is enabled.
		if (className.equals(topClassName) &&
				!topClassName.equals("ForgetGestureActivity") &&
				!topClassName.equals("LoginActivity") &&
				!topClassName.equals("GuideActivity") &&
				!topClassName.equals("GestureEditActivity") &&
				!topClassName.equals("GestureVerifyActivity") &&
				!TZBApplication.pushEnabled &&
				GestureLocDataVo.getGestureLocData(context, app.getUserInfo().getBid()).getGestureAble()) {
			extras.putInt("type", 2);
			openActivity(GestureVerifyActivity.class, extras);
		}
	}

	@Override
	public void onGestureGuardEnd() {
		TZBApplication.statisticsEnabled = false;
	}

	@Override
	public void onBackPressed() {
		// Hides the menu and finishes this activity instead of using the default back handling.
		hideMenu();
		this.finishCurrent();
	}

	@Override
	public void onClick(View view) {
		if (!ClickUtil.isFastClick()) {
			// The base click handler runs before the back and menu handling.
			super.onClick(view);
			if ((view == backButton) || (view == backLayout)) {
				goBack();
			}else if ((view == msgButton) || (view == menuLayout)) {
				openMenu();
			}
		}
	}


	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		app = (TZBApplication) getApplication();
		// Runs after super.onCreate and before setContentView and the init calls, so those see the
		// restored session fields.
		restoreUserState(paramBundle);
		broadcastRegistrar = new BroadcastRegistrar(this);
		broadcastRegistrar.register(this);
		// params and element stay null when the starting intent had no extras.
		if (intentExtras != null) {
			params = (HashMap<String, String>) intentExtras
					.getSerializable("param");
			element = (JsModeFilter.Element) intentExtras
					.getSerializable("element");
		}
		// The top-bar views can be found only after setContentView. initView gets a null root
		// because the views belong to the activity.
		setContentView(getLayoutId());
		initViews();
		initView(context, null);
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the registrar that was registered in onCreate.
		broadcastRegistrar.unregister();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.f.a(context);
		XGPushManager.onActivityStoped(this);
		reportPageEnd(getClass().getSimpleName());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.f.b(context);
		if (msgButton != null) {
			if (spHelper
					.getBoolean("hasNewPushMsg", Boolean.valueOf(false))) {
				msgButton
						.setImageResource(2130837702);
			} else {
				msgButton
						.setImageResource(2130837701);
			}

		}
		// Push actions are registered again under the simple class name on every resume.
		List<String> pushActions = new ArrayList<String>();
		pushActions.add("com.tzb.mobile.pushmsg.recnew");
		pushActions.add("com.tzb.mobile.pushmsg.statechange");
		registerPushActions(getClass().getSimpleName(), pushActions);
		
		String className = getClass().getSimpleName();
		// Needs a non-empty activity stack, and in the branch below a non-null user.
		String topClassName = app.getTopActivity().getClass().getSimpleName();
		if (className.equals(topClassName)) {
			// On login, guide or gesture screens, a pending pushEnabled flag is cleared without
			// asking for the gesture.
			if (topClassName.equals("ForgetGestureActivity") ||
					topClassName.equals("LoginActivity") ||
					topClassName.equals("GuideActivity") ||
					topClassName.equals("GestureEditActivity") ||
					topClassName.equals("GestureVerifyActivity")) {
				if (TZBApplication.pushEnabled) {
					TZBApplication.pushEnabled = false;
				}
				return;
			}
			// pushEnabled, set in onUserLeaveHint, triggers the gesture screen once. The flag is
			// then cleared on every path, including when this activity is not on top.
			if (TZBApplication.pushEnabled &&
					GestureLocDataVo.getGestureLocData(context, app.getUserInfo().getBid()).getGestureAble()) {
				extras.putInt("type", 2);
				openActivity(GestureVerifyActivity.class, extras);
			}
			
			if (TZBApplication.pushEnabled) {
				TZBApplication.pushEnabled = false;
			}
		} else {	
			if (TZBApplication.pushEnabled) {
				TZBApplication.pushEnabled = false;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		// Saves the static session fields under the same keys that restoreUserState reads.
		paramBundle.putBoolean("user_isopen", TZBApplication.debugEnabled);
		paramBundle.putString("user_token", TZBApplication.token);
		paramBundle.putSerializable("user", TZBApplication.userInfo);
		paramBundle.putInt("user_type", TZBApplication.sessionStatus);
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
		// Records that the user left through onUserLeaveHint. The next onResume consumes this
		// flag.
		if (!TZBApplication.pushEnabled) {
			TZBApplication.pushEnabled = true;
		}
	}
}
