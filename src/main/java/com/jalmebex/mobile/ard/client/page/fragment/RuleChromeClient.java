/*
 * Mirrors the rule WebView's load progress onto the RuleFragment's progressBar, setting the value
 * and hiding the bar from 100 on.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Shows the rule page's load progress; the bar goes away at 100
class RuleChromeClient extends WebChromeClient {
    final RuleFragment fragment;

    RuleChromeClient(RuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);
        // RuleWebViewClient also toggles the same bar when a page starts and finishes.
        fragment.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
