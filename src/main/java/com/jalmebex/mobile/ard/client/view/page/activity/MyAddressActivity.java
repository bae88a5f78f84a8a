/*
 * Shows an address-management web page in a WebView and connects it to native navigation. initData
 * reads the page address from the common_url extra and sets up the WebView and its clients.
 * loadUrl then builds the final address from the version name and, when a token exists, an
 * encrypted token plus UUID. Titles reported by the chrome client are cached per URL and shown in
 * the header when that page finishes. Page scripts call the jalmebex bridge; goNext sets
 * needReload, which onResume reads to rebuild and reload the URL.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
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
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.lay.ScoreUrlFilterCallback;

import java.util.HashMap;

/**
 * 地址管理界面
 */

public class MyAddressActivity extends TzbActivity implements ScoreUrlFilterCallback {

    /**
     * Base address from the common_url extra; loadUrl appends version and session parameters to it
     * without changing this field.
     */
    private String url;
    private String data;
    /**
     * Created while the activity is constructed, so it posts to the main thread; the JS bridge
     * needs it because WebView must be used there.
     */
    private Handler handler = new Handler();
    /** 标记是否需要重载刷新界面 */
    private boolean needReload;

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
    WebView webView;
    @Bind(R.id.pb_wv_progress)
    ProgressBar pbWvProgress;

    //当前activity与javascript传递数据对象
    public class JsInteration {
        /**
         * Exposed to page scripts as jalmebex by addJavascriptInterface; only annotated methods
         * are callable, and they run on a WebView thread, not the UI thread.
         */
        @JavascriptInterface
        public void showToast(String msg) {
            showShortToast(msg);
        }

        /**
         * 关闭当前界面
         */
        @JavascriptInterface
        public void closeThird() {
            showToast("close");
            closeActivity();
        }

        /**
         * 当跳转到登录页面，并且需要获取登录结果
         *
         *   跳转标签：tag 、是否需要加载 needReload
         *
         * @param tag
         * @param needLoad 是否需要加载
         */
        @JavascriptInterface
        public void goNext(String tag, String needLoad) {
            // Only the exact string "1" turns reloading on; null or any other value turns it off.
            // onResume reads the flag when the user comes back.
            if ("1".equals(needLoad)) {
                needReload = true;
            } else {
                needReload = false;
            }
            //跳转到登陆页面
            if (tag.equals("login")) {
                // Clears the in-memory session and its saved copies so login starts signed out;
                // with needReload set, onResume later rebuilds the URL from the new token.
                TzbApplication.token = null;
                TzbApplication.user = null;
                TzbApplication.isOpen = false;
                mSP.remove("tzb_info");
                mSP.remove("is_open");
                mSP.remove("tzb_user_info");
                CommonParam.getInstance().setUid("");
                Intent intent = new Intent();
                intent.putExtra("from_tab", true);
                intent.setClass(MyAddressActivity.this, LoginOrRegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            } else if (tag.equals("third")) {
                Intent intent = new Intent();
                intent.setClass(MyAddressActivity.this, OpenThirdActivity.class);
                startActivity(intent);

                // WebView calls must run on the main thread, so they are posted; stopping and
                // stepping back one page leaves the page that asked for the third-party screen.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.stopLoading();
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                });
            }
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_score_market;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        tvHeaderTitle.setText("地址管理");
        url = getIntent().getStringExtra("common_url");
        //初始化webview基本设置
        initWebData();

        mList = new HashMap<>();
        loadUrl();

        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化webData
     */
    private void initWebData() {
        webView.loadUrl(url);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);// 设置滚动条展示

        WebSettings settings = webView.getSettings();
        // setMixedContentMode exists from API 21; this setting blocks http subresources on an
        // https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setLoadWithOverviewMode(true);// 加载整体试图
        // Keeps the system user agent and appends "/jalmebex-v" plus the version name, so the
        // server can see the app build.
        String agent = settings.getUserAgentString() + "/jalmebex-v"
                + getResources().getString(R.string.version_name);
        settings.setUserAgentString(agent);// 设置UA
        settings.setDefaultTextEncodingName("UTF-8");// 设置解析方式
        settings.setBuiltInZoomControls(true);// 开启缩放功能

        settings.setJavaScriptEnabled(true);// js支持
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true); //设置multiple windows

        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Falls back to the default header title when no title is cached for this URL, for
                // example when no title was reported for it.
                if (mList != null && mList.containsKey(url)) {
                    tvHeaderTitle.setText(mList.get(url));
                } else {
                    tvHeaderTitle.setText("地址管理");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document is replaced by the bundled 404 page; failed images
                // or scripts leave the current page in place.
                if (request.isForMainFrame()) {
                    webView.loadUrl("file:///android_asset/404.html");
                }
                if (pbWvProgress != null) {
                    pbWvProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
                // The inherited handler cancels the load, so the bar is hidden here because no
                // further progress arrives.
                if (pbWvProgress != null) {
                    pbWvProgress.setVisibility(View.GONE);
                }
            }
        });

        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mList.put(view.getUrl(), title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (pbWvProgress != null) {
                    // The bar is shown again on each progress event and hidden at 100; for example
                    // 40 shows 40 of 100, and 100 hides it.
                    pbWvProgress.setMax(100);
                    if (pbWvProgress.getVisibility() == View.GONE) {
                        pbWvProgress.setVisibility(View.VISIBLE);
                    }
                    if (newProgress < 100) {
                        pbWvProgress.setProgress(newProgress);
                    } else {
                        pbWvProgress.setProgress(100);
                        pbWvProgress.setVisibility(View.GONE);
                    }
                }
            }
        });
        webView.addJavascriptInterface(new JsInteration(), "jalmebex");
    }

    /**
     * 加载url
     */
    private void loadUrl() {
        // Clears back history so that, after a reload following login, Back cannot return to pages
        // from before it.
        webView.clearHistory();

        // With a token, data becomes the encrypted token followed by "&UUID=" and the uid, and is
        // joined to versionUrl with "&". Without a token data stays null and only the version
        // parameter is sent.
        data = CommonUtils.isNull(TzbApplication.token) ? null : CommonUtils.encryptUrl(null, TzbApplication.token);
        String uuid = TzbApplication.getUid();
        if (!CommonUtils.isNull(data)) {
            data = data + "&UUID=" + uuid;
        }
        String versionUrl = CommonUtils.appendUrl(url, "version", getResources().getString(R.string.version_name));
        if (CommonUtils.isNull(data)) {
            webView.loadUrl(versionUrl);
        } else {
            webView.loadUrl(versionUrl + "&" + data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void goNextActivity(Class<?> intentClass, Bundle bundle) {

    }

    @Override
    public void goUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        System.out.println("当前url is :---" + webView.getUrl());

        // Back walks the WebView history, except on the address-choose page, where it leaves the
        // activity even if history remains.
        if (webView.canGoBack()) {
            if (webView.getUrl().startsWith("https://app.company.example/service/addressChoose")) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Page URL to title, keyed by view.getUrl() at the moment the title arrives.
     */
    private HashMap<String, String> mList;

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing resets the flag here, so once it is true every later resume reloads until the
        // page calls goNext with another value.
        if (needReload) {
            loadUrl();
        }
    }
}
