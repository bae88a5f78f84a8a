/*
 * Shows a fixed web page inside a WebView under a header bar whose title follows the page's own
 * title. initData sets up the WebView, starts the load and then calls bindListener, whose
 * WebViewClient replaces the one set just before it, so call links open the phone dialer while
 * other links stay in the WebView. Tapping the left header area closes the screen.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.net.URLDecoder;

/**
 * =====================================
 * 关于我们
 * =====================================
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutUsActivity extends TzbActivity {

    @Bind(R.id.activity_commurl_refresh) WebView mWebView;

    @Bind(R.id.btn_header_left) ImageButton btnHeaderLeft;
    @Bind(R.id.lv_header_left) LinearLayout lvHeaderLeft;
    @Bind(R.id.tv_header_title) TextView tvHeaderTitle;
    @Bind(R.id.lv_head_title_container) LinearLayout lvHeadTitleContainer;
    @Bind(R.id.lyt_header_container) LinearLayout lytHeaderContainer;
    @Bind(R.id.pb_wv_progress) ProgressBar pbWvProgress;

    @Override public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override public void setupComponent() {

    }

    @Override public void initData() {

                     mWebView.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
                     mWebView.setVerticalScrollBarEnabled(true);//显示垂直滚动条
                     mWebView.loadUrl("https://app.finance.example/service/scoreRule.jsp");
                     final WebSettings webSettings = mWebView.getSettings();
                     webSettings.setBuiltInZoomControls(true);
                     //开启JS解析(默认是关闭)
                     webSettings.setJavaScriptEnabled(true);
                     webSettings.setLoadWithOverviewMode(true);
                     webSettings.setDefaultTextEncodingName("UTF-8");
                     // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and only
                     // goes to the network when nothing is cached.
                     webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                      mWebView.setWebViewClient(new WebViewClient() {
                         @Override
                         public boolean shouldOverrideUrlLoading(WebView view, String url) {//在当前WebView内加载链接，不调起系统浏览器
                             view.loadUrl(url);
                             return true;
                         }
                     });
                     // Set last, so that its client, which turns call links into the dialer, is the
                     // one the WebView keeps.
                     bindListener();

        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                finish();
            }
        });


    }


    /**
     * Installs both the page client and the title client on the WebView; calling it again replaces
     * both.
     */
    public void bindListener() {

        // 在Webview中拦截拨打客服电话
        mWebView.setWebViewClient(new WebViewClient() {
            // 防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 客服电话链接形如 http://callus/?号码
                if (url.startsWith("http://callus")) {
                    url = url.replaceAll("^http://callus/?\\??", "");

                    // When CommonUtils.isNull accepts what is left, a fixed fallback number is
                    // used instead.
                    if ( CommonUtils.isNull(url)) { url = "4000000000"; }

                    Uri uri = Uri.parse("tel:" + url);
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    AboutUsActivity.this.startActivity(intent);

                } else {
                    URLDecoder.decode(url);
                    // The default WebViewClient answer lets this WebView load the link itself
                    // instead of handing it to another app.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning true marks the call link as handled, so the WebView does not try to
                // load it as a page.
                return true;
            }


            @Override
            public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
                super.onPageStarted(webview, s, bitmap);

            }

            @Override public void onPageFinished(WebView webview, String s) {
                super.onPageFinished(webview, s);

            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                                     SslError error) {

                // Cancelling on every certificate error stops that page from loading, and nothing
                // is shown to the user about it.
                handler.cancel();

            }
        });

        /**网页标题***/
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null page title is replaced by a fixed default string.
                tvHeaderTitle.setText(title == null ? "示例理财" : title);
            }
        });

    }

}
