/*
 * Shows a web page in a WebView under a header bar. The page address comes from the launching
 * intent's "common_url" extra. initData installs the WebView clients through bindListener, starts
 * the load, adjusts the settings and makes the header's left area close the screen. Links with the
 * call prefix open the phone dialer instead of loading. The page title is copied into the header,
 * and certificate errors stop the load.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.net.URLDecoder;

/**
 * The fields are package-private and non-final because SafeMoreActivity$$ViewBinder assigns them
 * directly. They stay null until that binder has run.
 */
public class SafeMoreActivity extends TzbActivity {
	@Bind(R.id.btn_header_left)
	ImageButton btnHeaderLeft;
	@Bind(R.id.lv_header_left)
	LinearLayout lvHeaderLeft;
	@Bind(R.id.tv_header_title)
	TextView tvHeaderTitle;
	@Bind(R.id.lv_head_title_container)
	LinearLayout lvHeadTitleContainer;
	@Bind(R.id.lyt_header_container)
	LinearLayout lytHeaderContainer;
	@Bind(R.id.webView)
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_safe_more;
	}

	@Override
	public void setupComponent() {

	}

	@Override
	public void initData() {
		// When the extra is absent this is null, and that null goes straight to loadUrl below.
		String url = getIntent().getStringExtra("common_url");//获取h5界面的链接
		bindListener();
		mWebView.setHorizontalScrollBarEnabled(false);//禁用水平滚动条
		mWebView.setVerticalScrollBarEnabled(true);//设置垂直滚动条是否有效
		mWebView.loadUrl(url);
		WebSettings webSettings = mWebView.getSettings();
		// 设置显示缩放按钮
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true); // 支持js
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		// 设置编码
		webSettings.setDefaultTextEncodingName("UTF-8");

		// LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired. A page changed on
		// the server can therefore keep showing its cached version.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存，缓存没有时才从网络获取

		lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Runs before loadUrl in initData so that the first navigation and its title already go
	 * through these clients.
	 */
	private void bindListener() {
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isLoad = false;
				if (url.startsWith("http://callus")) {
					String decoded = url.replaceAll("^http://callus/?\\??", "");
					if (CommonUtils.isNull(decoded)) {
						decoded = "4001234567";
					}
					Uri uri = Uri.parse("tel:" + decoded);
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call.
					final Intent it = new Intent(Intent.ACTION_DIAL, uri);
					it.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					startActivity(it);
					// Returning true tells the WebView not to load the call link itself.
					isLoad = true;
				} else {
					URLDecoder.decode(url);
					// Any other link goes to the default handling, which returns false, so the
					// WebView loads it in place.
					isLoad = super.shouldOverrideUrlLoading(view, url);
				}
				return isLoad;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate problem cancels the load, so no page with an SSL error is shown.
				handler.cancel();// 证书有误时取消加载
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				tvHeaderTitle.setText(title);//设置标题
			}
		});
	}
}
