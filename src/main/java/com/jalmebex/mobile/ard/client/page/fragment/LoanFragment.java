/*
 * Shows the loan application web page in a pull-to-refresh WebView, or a bundled 404 page when
 * there is no network. The client and refresh objects attached in bindListeners take over page
 * events and pull-to-refresh.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppTabBaseFragment;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.widget.webview.PullToRefreshWebView;
import com.umeng.analytics.MobclickAgent;

/** 我要借款页 */
public class LoanFragment extends AppTabBaseFragment {
    ProgressBar progressBar;
    WebView webView;
    PullToRefreshWebView refreshWebView;
    @Override
    public void initViews(Context context, View v) {
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        refreshWebView = (PullToRefreshWebView) v.findViewById(
                R.id.webview_loan);
        webView = refreshWebView.getRefreshableView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        // With LOAD_NO_CACHE, every load, including a refresh, fetches from the network.
        WebSettings settings = webView.getSettings();
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用javascript
        settings.setJavaScriptEnabled(true);
        // Fits the page to the screen width on first load; pages that declare no charset are
        // decoded as UTF-8.
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");

    }

    @Override
    public void loadData() {
        // The connectivity check only picks which URL to load; the local asset needs no network.
        boolean isConnected = CommonUtil.isNetworkConnected(context);
        if (!isConnected) {
            webView.loadUrl("file:///android_asset/404.html");
        } else {
            webView.loadUrl("https://app.invest-platform.example/service/borrow/personBorrow.jsp");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_loan;
    }

    @Override
    public void bindListeners() {
        webView.setWebViewClient(new LoanWebViewClient(this));
        webView.setWebChromeClient(new LoanChromeClient(this));
        refreshWebView.setOnRefreshListener(new LoanRefreshListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing ends here and starts again in onResume.
        MobclickAgent.onPageEnd("LoanFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoanFragment");
    }
}
