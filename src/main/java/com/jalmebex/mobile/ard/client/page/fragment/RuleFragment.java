/*
 * Shows the reward rules page in a WebView held inside a pull-to-refresh container whose pulling
 * is switched off. initViews hides the title bar and configures the WebView, and bindListener
 * installs its clients. initData loads a bundled 404 page when offline, or the remote rules page
 * otherwise.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.client.view.widget.webview.PullToRefreshWebView;
import com.umeng.analytics.MobclickAgent;

public class RuleFragment extends AppBaseFragment {

	private PullToRefreshWebView refreshView;
	WebView webView;
	ProgressBar progressBar;

	@Override
	public void initViews(Context ctx, View view) {
		view.findViewById(R.id.title_bar_layout).setVisibility(View.GONE);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_web_loading);
		refreshView = (PullToRefreshWebView) view.findViewById(R.id.web_view_content);
		// With Mode DISABLED the wrapper serves only as a container, and no pull gesture triggers
		// a reload.
		refreshView.setMode(Mode.DISABLED);
		webView = refreshView.getRefreshableView();
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示
		webView.setVerticalScrollBarEnabled(true); // 垂直显示

		WebSettings settings = webView.getSettings();
		// LOAD_NO_CACHE fetches the page from the network on each load, so edited rules appear on
		// the next visit.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不缓存
		settings.setJavaScriptEnabled(true); // 设置支持js
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");// 设置编码
	}

	@Override
	public void initData() {
		if (!CommonUtils.isNetworkAvailable(getActivity())) {
			// With no network, the bundled asset page is shown instead of a failing remote load.
			webView.loadUrl("file:///android_asset/404.html");
		} else {
			webView.loadUrl("https://app.example/service/awardRule.jsp");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_web_view;
	}

	@Override
	public void bindListener() {
		webView.setWebViewClient(new RuleWebViewClient(RuleFragment.this));
		webView.setWebChromeClient(new RuleChromeClient(RuleFragment.this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RuleFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RuleFragment");
	}

}
