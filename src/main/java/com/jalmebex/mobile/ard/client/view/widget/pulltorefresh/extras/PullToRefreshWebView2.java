package com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.extras;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmebex.mobile.ard.client.view.widget.webview.PullToRefreshWebView;

/**
 * 网页界面使用的可下拉刷新 WebView，行为同 PullToRefreshWebView
 */
public class PullToRefreshWebView2 extends PullToRefreshWebView {

    public PullToRefreshWebView2(Context context) {
        super(context);
    }

    public PullToRefreshWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
