package com.jalmebex.mobile.ard.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.api.fragment.MosBaseFragment;
import com.jalmebex.mobile.ard.client.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.widget.LoadingView;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.lay.EnumResult;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public abstract class AppBaseFragment extends MosBaseFragment implements PageCallback {

	protected LoadingView loadingView;
	protected View rootView = null;
	public TZBApplication app;

	@SuppressLint("NewApi")
	public void showNetError() {
		// Nothing is shown when there is no loading view or it is already in status 3.
		if (this.loadingView != null && loadingView.getStatus() != 3) {
			// The getDrawable overload that takes a theme exists only from API 21, so older
			// devices use the one-argument form.
			if (Build.VERSION.SDK_INT >= 21) {
				loadingView.showErr("亲，网络不太给力", getResources().getDrawable(2130837608, null));
			} else {
				loadingView.showErr("亲，网络不太给力", getResources().getDrawable(2130837608));
			}
		}
	}

	@Override
	public void onRequestFailed(String requestTag, Exception e) {
		// The error view is shown before the base handler runs.
		showNetError();
		super.onRequestFailed(requestTag, e);
	}

	@Override
	public void onRequestSuccess(String requestTag, Object object) {
		super.onRequestSuccess(requestTag, object);
		// The response must be a non-null DataEntity. Any other type throws ClassCastException
		// here.
		DataEntity de = (DataEntity) object;
		// Code 0 hides the loading view. Any other code shows the network error.
		if (de.getCode() == 0) {
			if (loadingView != null) {
				loadingView.setGone();
			}
		} else {
			showNetError();
			// For exit codes the session is cleared in the static fields, in preferences, in
			// CommonParam and in user data, and then login opens.
			if (EnumResult.exit(de.getCode())) {
				TZBApplication.token = null;
				TZBApplication.userInfo = null;
				TZBApplication.debugEnabled = false;
				spHelper.remove("tzb_info");
				spHelper.remove("is_open");
				spHelper.remove("tzb_user_info");
				CommonParam.getInstance().setUid("");
				CommonUtil.clearUserData(context);
				Intent intent = new Intent();
				// from_tab is set only when arguments exist and hold no element. With null
				// arguments it is not set.
				if (arguments != null) {
					JsModeFilter.Element element = (JsModeFilter.Element) arguments.getSerializable("element");
					if (element == null) {
						intent.putExtra("from_tab", true);
					}
				}
				intent.putExtra("from_anyone", true);
				intent.setClass(this.getActivity(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				// Arguments are copied in after the two flags, so a key of the same name in
				// arguments replaces the flag value.
				if (arguments != null) {
					intent.putExtras(arguments);
				}
				startActivity(intent);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// app is set only here, so it stays null until the fragment attaches.
		app = (TZBApplication) activity.getApplication();
	}

	@Override
	public void onClick(View v) {
		// Clicks that ClickUtil reports as too fast are dropped.
		if (!ClickUtil.isFastClick()) {
			super.onClick(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, and the init calls run only the first
		// time. Later calls detach the view from its old parent first, because a view can have
		// only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			loadingView = (LoadingView) rootView.findViewById(R.id.loading_layout);
			initView(getActivity(), rootView);
			initListener();
			initData();
		} else {
			ViewParent parent = rootView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
