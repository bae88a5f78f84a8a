/*
 * Screen that shows one web page inside a pull-to-refresh web view whose pulling is turned off.
 * initViews finds the views and configures the web settings, bindListeners attaches the page and
 * chrome clients, and loadData chooses between a bundled offline page and the remote page
 * depending on network state. loadData and bindListeners both use webView, so they depend on
 * initViews having set it first.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.widget.webview.PullToRefreshWebView;

/**
 * 类描述：关于我们
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutUsActivity extends AppBaseActivity {
    WebView webView;
    private PullToRefreshWebView refreshWebView;
    String url;
    ProgressBar progressBar;

    @Override
    public void initViews(Context context, View view) {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        refreshWebView = (PullToRefreshWebView) findViewById(R.id.webview);
        // DISABLED stops the wrapper from reacting to pulls, so it serves only as a container for
        // the inner web view.
        refreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        webView = refreshWebView.getRefreshableView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes every load go to the network instead of the web view's cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void loadData() {
        // networkInfo comes from the base class; when no connection is reported, the bundled 404
        // asset is shown instead of trying the remote URL.
        boolean isConnect = CommonUtil.isNetworkConnected(networkInfo);
        if (!isConnect) {
            webView.loadUrl("file:///android_asset/404.html");
        } else {
            url="https://app.example/service/about.jsp";
            webView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText("关于我们");
    }

    @Override
    public void bindListeners() {
        webView.setWebViewClient(new AboutUsWebViewClient(this));
        webView.setWebChromeClient(new AboutUsChromeClient(this));
    }
}
