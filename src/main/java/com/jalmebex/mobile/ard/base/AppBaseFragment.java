/*
 * Abstract fragment base that inflates its layout once, reports request results through its
 * LoadingView, and logs the user out when a response carries a code that EnumResult.exit accepts.
 * onCreateView runs setup in a fixed order: inflate getLayoutId(), find loading_layout, then
 * initViews, bindListener and initData. Request callbacks from BaseFragment feed showErr and the
 * logout path. That path clears the same TzbApplication static session fields that
 * AppBaseFragmentActivity saves and restores.
 */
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

import com.jalmebex.mobile.ard.InitViews;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadProgressDialog;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.lib.base.BaseFragment;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.lay.EnumResult;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public abstract class AppBaseFragment extends BaseFragment implements InitViews {

	protected LoadingView mLoadingView;
	protected View mRoot = null;
	public TzbApplication mApplication;

	@SuppressLint("NewApi")
	public void showErr() {
		// Does nothing when the layout has no loading_layout view, or when the loading view's
		// status is 3, so a view in that status is never switched to the error display.
		if (this.mLoadingView != null && mLoadingView.getStatus() != 3) {
			// Resources.getDrawable(int, Theme) exists only from API 21; older devices use the
			// single-argument form, which later versions deprecate.
			if (Build.VERSION.SDK_INT >= 21) {
				mLoadingView.showErr("亲，网络不太给力", getResources().getDrawable(R.drawable.icon_load_error, null));
			} else {
				mLoadingView.showErr("亲，网络不太给力", getResources().getDrawable(R.drawable.icon_load_error));
			}
		}
	}

	@Override
	public void onRequestFail(String requestTag, Exception e) {
		showErr();
		super.onRequestFail(requestTag, e);
	}

	@Override
	public void onRequestSuccess(String requestTag, Object object) {
		super.onRequestSuccess(requestTag, object);
		DataEntity de = (DataEntity) object;
		// Code 0 hides the loading view; any other code shows the error view, and only exit codes
		// go on to log out.
		if (de.getCode() == 0) {
			if (mLoadingView != null) {
				mLoadingView.setGone();
			}
		} else {
			showErr();
			// For exit codes the session is cleared in the static fields, in preferences, in
			// CommonParam and in the cookies, and then login opens.
			if (EnumResult.exit(de.getCode())) {
				TzbApplication.token = null;
				TzbApplication.user = null;
				TzbApplication.isOpen = false;
				mSharedPreferencesHelper.remove("tzb_info");
				mSharedPreferencesHelper.remove("is_open");
				mSharedPreferencesHelper.remove("tzb_user_info");
				CommonParam.getInstance().setUid("");
				CommonUtils.removeCookie(mContext);
				Intent intent = new Intent();
				// from_tab is set only when outputBundle exists and holds no element. With null
				// outputBundle it is not set.
				if (outputBundle != null) {
					JsModeFilter.Element element = (JsModeFilter.Element) outputBundle.getSerializable("element");
					if (element == null) {
						intent.putExtra("from_tab", true);
					}
				}
				intent.putExtra("from_anyone", true);
				intent.setClass(this.getActivity(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				// The extras are copied in after the two flags, so a key of the same name in
				// outputBundle replaces the flag value.
				if (outputBundle != null) {
					intent.putExtras(outputBundle);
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
		// mApplication is set only here, so it stays null until the fragment attaches.
		mApplication = (TzbApplication) activity.getApplication();
	}

	@Override
	public void onClick(View v) {
		// ClickUtil.isFastDoubleClick() filters a click that comes too soon after the previous
		// one, so such clicks never reach BaseFragment.onClick.
		if (!ClickUtil.isFastDoubleClick()) {
			super.onClick(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mRoot is kept after the first call, so initViews, bindListener and initData run only
		// while it is null; later calls, such as when the view is recreated, return the same tree.
		if (mRoot == null) {
			mRoot = inflater.inflate(getLayoutId(), container, false);
			mLoadingView = (LoadingView) mRoot.findViewById(R.id.loading_layout);
			initViews(getActivity(), mRoot);
			bindListener();
			initData();
		} else {
			// A reused root may still be attached to its old container; it is detached first
			// because Android refuses to add a view that already has a parent to another
			// ViewGroup.
			ViewParent parent = mRoot.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(mRoot);
			}
		}
		return mRoot;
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

	/**
	 * 开启进度条
	 */
	public void openProgress() {
		LoadProgressDialog.getInstanse(mContext).show();
	}

	/**
	 * Dismisses through the same getInstanse(mContext) lookup that openProgress uses to show the
	 * dialog.
	 */
	public void closeProgress() {
		LoadProgressDialog.getInstanse(mContext).dismiss();
	}

}
