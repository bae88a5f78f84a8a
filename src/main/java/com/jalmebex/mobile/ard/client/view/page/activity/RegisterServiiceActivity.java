package com.jalmebex.mobile.ard.client.view.page.activity;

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
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.net.URLDecoder;

/**
 * 注册服务页面
 */
public class RegisterServiiceActivity extends TzbActivity{


    /**
     * Assigned by RegisterServiiceActivity$$ViewBinder.bind from these layout ids and set to null
     * by its unbind, so they are null outside that window.
     */
    @Bind(R.id.btn_header_left)
    ImageButton btnHeaderLeft;
    @Bind(R.id.lv_head_title_container)
    LinearLayout lvHeadTitleContainer;
    @Bind(R.id.lv_header_left)
    LinearLayout lvHeaderLeft;
    @Bind(R.id.lyt_header_container)
    LinearLayout lytHeaderContainer;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_serviice;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.loadUrl("https://app.lender.example/service/regedit.jsp");
        WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // A WebView keeps one WebViewClient at a time, so the client of bindListener, which turns
        // call links into the dialer, is set last and replaces the one above.
        bindListener();
        btnHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    public void bindListener() {
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://callus")) {
                    String tel = url.replaceAll("^http://callus/?\\??", "");
                    if (CommonUtils.isNull(tel)) {
                        tel = "4000000000";
                    }
                    Uri uri = Uri.parse("tel:" + tel);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. Returning true stops the WebView from trying to load the callus
                    // address itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                    return true;
                } else {
                    URLDecoder.decode(url);
                    // The default client returns false, which lets the WebView load every other
                    // URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for each page that reports a title, so the header always shows the title of
                // the most recent page.
                tvHeaderTitle.setText(title);
            }
        });
    }
}
