/*
 * Handles navigation in the RuleFragment's WebView and shows or hides its progressBar at page
 * start and finish, alongside RuleChromeClient.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps links inside the rule page's WebView and shows the progress bar while a page loads
class RuleWebViewClient extends WebViewClient {
    final RuleFragment fragment;

    RuleWebViewClient(RuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this view and returning true keeps the navigation inside the WebView
        // instead of handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);
    }
}
