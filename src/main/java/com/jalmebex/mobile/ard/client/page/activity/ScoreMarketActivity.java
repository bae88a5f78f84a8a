/*
 * Hosts the points-store web pages in a pull-to-refresh WebView with pulling turned off, and links
 * those pages to native login. initViews sets up the WebView. initData registers for the
 * login-success local broadcast and loads the cookie-setting URL. bindListeners sends navigation
 * through ScoreUrlFilter, shows page alerts as native dialogs and exposes MyJavaScriptInterface to
 * scripts as "jalmebex". The login broadcast, the page's invest call and a back press on the order
 * list all reload the cookie URL through loadCookieUrl, which uses webView, so initViews must run
 * before initData.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.lay.PageLoadListener;
import com.jalmebex.mobile.ard.vo.lay.ScoreUrlFilter;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.webview.PullToRefreshWebView;

import java.util.HashMap;

/**
 * 积分商城（积分兑换）
 * 
 */
@SuppressLint("NewApi")
public class ScoreMarketActivity extends AppBaseActivity implements
		IReceiverListener, PageLoadListener{

	private PullToRefreshWebView pullToRefreshWebView;
	/** webView **/
	WebView webView;
	/** 进度条 **/
	ProgressBar progressBar;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * The receiver is built with this activity as its listener, so matching broadcasts arrive at
	 * onReceiverCallback.
	 */
	private UIBroadcastReceiver uiReceiver = new UIBroadcastReceiver(this);
	HashMap<String, String> extraParams;
	ScoreUrlFilter scoreUrlFilter;
	
	Handler handler = new Handler();
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initViews(Context c, View v) {
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		pullToRefreshWebView = (PullToRefreshWebView) findViewById(R.id.webView);
		pullToRefreshWebView.setMode(Mode.DISABLED);
		webView = pullToRefreshWebView.getRefreshableView();
		//去掉横向滚动条
		webView.setHorizontalScrollBarEnabled(false);
		//显示纵向滚动条
		webView.setVerticalScrollBarEnabled(true);
		WebSettings s = webView.getSettings();
		// 允许JavaScript调用
		s.setJavaScriptEnabled(true);
		// 页面加载优化
		s.setLoadWithOverviewMode(true);
		// 拼接UA
		s.setUserAgentString(s.getUserAgentString() + "/jalmebex-v"
				+ getResources().getString(R.string.app_version_name));
		s.setDefaultTextEncodingName("UTF-8");
	}

	@Override
	public void initData() {
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		IntentFilter icpFilter = new IntentFilter();
		icpFilter.addAction("com.tzb.mobile.login.success");
		localBroadcastManager.registerReceiver(uiReceiver, icpFilter);
		extraParams = new HashMap<String, String>();
		scoreUrlFilter = new ScoreUrlFilter(this);
		loadCookieUrl();
	}

	/**
	 * History is cleared before the load so a back press does not return to pages from before this
	 * reload; the URL carries the current token as userToken plus jfOrder=1.
	 */
	private void loadCookieUrl(){
		webView.clearHistory();
		String wcUrl = CommonUtil.appendParam(
				"https://app.finance.example/service/addCookie","userToken",TZBApplication.token);
		wcUrl = CommonUtil.appendParam(wcUrl,"jfOrder","1");
		webView.loadUrl(wcUrl);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.score_market_activity;
	}

	@Override
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
	
	@Override
	public void bindListeners() {
		webView.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// When the filter handles the URL, returning true stops the WebView from loading
				// it itself.
				if (scoreUrlFilter.urlFilter(this,view,url))
					return true;
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				scoreUrlFilter.onPageStarted(url);
			}
			
			public void onPageFinished(WebView view, String url) {
				scoreUrlFilter.onPageFinish(url);
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {// 网页加载进度
				if (newProgress == 100) {
					// 网页加载完成
					progressBar.setVisibility(View.GONE);
				} else {
					// 加载中
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
			}

			public void onReceivedTouchIconUrl(WebView view, String url,
					boolean precomposed) {

			}

			// The dialog cannot be dismissed by an outside touch or by back, so only its button
			// closes it; result.confirm() runs right after show, so the page script does not wait
			// for the user, and the positive button (which == -1) finishes the activity.
			public boolean onJsAlert(WebView view, String url,
									 String message, final JsResult result) {
					com.jalmebex.mobile.ard.client.ui.dailog.TAlertDialog dialog = new com.jalmebex.mobile.ard.client.ui.dailog.TAlertDialog(context);
					dialog.setMessage(message);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCanceledOnBack(false);
					dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(which == -1)
								ScoreMarketActivity.this.finished();
						}
					});
				dialog.show();
				result.confirm();
				return true;
			}
		});

		webView.addJavascriptInterface(new MyJavaScriptInterface(), "jalmebex");
	}
	
	/**
	 * Home and loading pages leave the screen even when history exists, and the order list reloads
	 * the cookie URL instead of stepping back; other pages go back one step, or leave the screen
	 * when there is no history.
	 */
	public void onBackPressed() {
		System.out.println("当前url is :---" + webView.getUrl());
		if (webView.canGoBack()) {
			if (webView.getUrl().startsWith(
					"https://app.finance.example/service/jfhome")
					|| webView.getUrl().startsWith(
							"https://app.finance.example/service/loading.jsp")){
				super.onBackPressed();
			}else if (webView.getUrl().startsWith(
					"https://app.finance.example/service/myOrderList")){
				loadCookieUrl();
			} else {
				webView.goBack();
			}
		} else {
			super.onBackPressed();
		}
		
	}
	
	/**
	 * 供网页调用的接口
	 */
	private class MyJavaScriptInterface {

		/**
		 * 
		 * 用户登录
		 */
		@JavascriptInterface
		public void login(final String userToken) {
			// Script-interface calls do not arrive on the UI thread, so the work is posted to this
			// handler, which was created with the activity, before touching webView.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					// The call is ignored unless the current page lies under the site prefix.
					String currentUrl = webView.getUrl();
					if (currentUrl == null
							|| !currentUrl.startsWith("https://app.finance.example/"))
						return;
					/** 用户已登录 **/
					TZBApplication.token = userToken;
					// The token is stored first; when logged in, the order list opens, otherwise
					// the login screen opens and its success broadcast later reloads through
					// onReceiverCallback.
					if (TZBApplication.isLogined())
						webView.loadUrl("https://app.finance.example/service/myOrderList");
					else{
						openActivity(UserLoginActivity.class);
					}
				}
			});
		}
		
		/**
		 * 
		 * 去投资
		 */ 
		@JavascriptInterface
		public void forwordFinanceInvest() {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					loadCookieUrl();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver that initData registered.
		localBroadcastManager.unregisterReceiver(uiReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onReceiverCallback(Intent intent) {
		if ("com.tzb.mobile.login.success".equals(intent.getAction())) {
			loadCookieUrl();
		}
	}

	
}
