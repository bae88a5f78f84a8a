/*
 * Hosts a WebView page whose start URL comes from the launching intent. It loads that URL with a
 * version parameter and, when present, encrypted token data, and it loads it again on every resume
 * and after a login-success local broadcast. The WebViewClient checks URLs against ScoreUrlFilter,
 * swaps in a bundled error page and sets the header title from a URL-to-title cache that the
 * WebChromeClient fills. The chrome client also rewires the header buttons by page title and
 * drives the progress bar. JsInteration exposes methods that page scripts call to open screens,
 * show toasts, read the token or log out. The view fields, mList and mUrlFilter are only assigned
 * in initData, so it has to run before initView, initListener and the callbacks use them.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.lay.ScoreUrlFilter;
import com.jalmebex.mobile.ard.vo.lay.ScoreUrlFilterCallback;

import java.util.HashMap;

public class SignActivity extends TzbActivity implements ScoreUrlFilterCallback,IReceiverListener{

    private ImageButton btnHeaderLeft;
    private LinearLayout lvHeaderLeft;
    private TextView tvHeaderTitle;
    private LinearLayout lvHeadTitleContainer;
    private LinearLayout lytHeaderContainer;

    private WebView mWebView;
    private ProgressBar progressBar;
    /**
     * url is the start address from the launch intent, replaced by the bundled error page when
     * absent; data holds the encrypted token query string, rebuilt on each loadUrl.
     */
    private String url, data;
    private ScoreUrlFilter mUrlFilter;
    /**
     * Maps a page URL to the last title the chrome client received for it; onPageFinished reads it
     * back to set the header.
     */
    private HashMap<String,String> mList;
    private LinearLayout lvHeaderRight;
    /**
     * Built with this activity as its IReceiverListener; registered for the login-success action
     * in initData and unregistered in onDestroy.
     */
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
    /**
     * Created when the activity is constructed on the main thread, so runnables posted from
     * JavaScript callbacks run there.
     */
    private Handler handler = new Handler();
    private LocalBroadcastManager localBroadcastManager;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Uses mWebView and lvHeaderRight, which must already be assigned by initData. JavaScript is
     * enabled so the page can call JsInteration, and caching is off so every load fetches fresh
     * content.
     */
    private void initView(){
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(true);
        WebSettings setting = mWebView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        // Appends a slash, the app marker and the version name to the default user agent, so pages
        // can tell they run inside this app and which version it is.
        setting.setUserAgentString(setting.getUserAgentString()
                + "/" + "jalmebex-v" + getResources().getString(R.string.version_name));
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This listener is set once; the chrome client only toggles the right header's visibility
        // by page title.
        lvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AboutUsActivity.class);

            }
        });
    }

    protected void initListener() {
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading any URL the filter recognises; the
                // filter was built with this activity as its callback, which provides goUrl and
                // goNextActivity.
                if (mUrlFilter.contains(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Titles come from mList, filled in onReceivedTitle. For example, if page A
                // reported title T, finishing A shows T, while a URL with no stored title gets the
                // fixed default title.
                if (mList != null && mList.containsKey(url) && mList.get(url) != null) {
                    tvHeaderTitle.setText(mList.get(url) == null ? "" : mList.get(url));
                }else {
                    tvHeaderTitle.setText("签到");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println("onPageStarted url:-----" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with the bundled error page and hides the progress bar,
                // since no further progress may arrive for the failed load.
                mWebView.loadUrl("file:///android_asset/404.html");
                if(progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling abandons the load of the page with the certificate error; the bar is
                // hidden because that load will not complete.
                handler.cancel();
                if(progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Page scripts reach JsInteration through this interface name; its methods run on a
        // WebView background thread, not the UI thread.
        mWebView.addJavascriptInterface(new JsInteration(), "jalmebex");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view,final String title) {
                super.onReceivedTitle(view, title);
                // Caches the title under the WebView's current URL for onPageFinished; a later
                // title for the same URL overwrites it.
                mList.put(view.getUrl(), title);
                    // The header buttons are rewired on every title. For this one title, back
                    // first walks back through WebView history and closes only when there is none,
                    // and the right button, which opens AboutUsActivity, is shown. For any other
                    // title the right button is hidden and back closes at once.
                    if (title.equals("积分管理")) {
                        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //签到页面的返回按钮处理
                                //如果页面有返回就返回，否则关闭当前页面
                                if (mWebView.canGoBack()) {
                                    mWebView.goBack();
                                }else {
                                    closeActivity();
                                }
                            }
                        });
                        lvHeaderRight.setVisibility(View.VISIBLE);
                    } else {
                        lvHeaderRight.setVisibility(View.INVISIBLE);
                        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeActivity();
                            }
                        });
                    }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(progressBar!=null) {
                    // The bar uses the same 0-100 scale as newProgress. For example, 40 shows a
                    // visible bar at 40, while 100 fills it and then hides it until the next load
                    // makes it visible again.
                    progressBar.setMax(100);
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    if (newProgress < 100) {
                        progressBar.setProgress(newProgress);
                    } else {
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void setupComponent() {

    }

    /**
     * Finds the views, reads the start URL extra, registers the login-success receiver, and
     * creates mList and mUrlFilter before the first load.
     */
    @Override
    public void initData() {
        btnHeaderLeft = (ImageButton) findViewById(R.id.btn_header_left);
        lvHeaderLeft = (LinearLayout) findViewById(R.id.lv_header_left);
        tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        lvHeadTitleContainer = (LinearLayout) findViewById(R.id.lv_head_title_container);

        lytHeaderContainer = (LinearLayout) findViewById(R.id.lyt_header_container);
        mWebView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.pb_wv_progress);
        lvHeaderRight = (LinearLayout) findViewById(R.id.lv_header_right);
        url = getIntent().getStringExtra("url");

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tzb.mobile.login.success");
        localBroadcastManager.registerReceiver(receiver,filter);

        mList = new HashMap<>();
        mUrlFilter = new ScoreUrlFilter(this);
        loadUrl();
    }

    /**
     * Encrypts the current token again on each call, so the loaded URL follows the latest login
     * state. For a start URL U it loads appendUrl(U, version, name); when data is non-empty it
     * adds '&' plus data, so data follows the query parameters already on that address.
     */
    private void loadUrl() {
        data = CommonUtils.encryptUrl(null, TzbApplication.token);
        if (url == null) {
            url = "file:///android_asset/404.html";
        }
        String page = CommonUtils.appendUrl(url, "version", getResources().getString(R.string.version_name));
        if (CommonUtils.isNull(data)) {
            mWebView.loadUrl(page);
        } else {
            mWebView.loadUrl(page + "&" + data);
        }
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        String action = intent.getAction();
        if ("com.tzb.mobile.login.success".equals(action)) {
            // Loads the sign address with the new token as userToken, then loadUrl rebuilds the
            // start address with freshly encrypted token data.
            mWebView.loadUrl(CommonUtils.appendUrl("https://app.sample-finance.example/service/signForNew","userToken",TzbApplication.token));
            loadUrl();
        }

    }

    @Override
    public void goNextActivity(Class<?> intentClass, Bundle bundle) {

    }

    /**
     * Callback from ScoreUrlFilter; loads the given URL in the same WebView.
     */
    @Override
    public void goUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including the first one after onCreate, so a
        // token changed on another screen is picked up.
        loadUrl();
    }

    @Override
    protected void onDestroy() {
        // Null when initData has not run; unregistering first stops login broadcasts from reaching
        // a destroyed activity.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Methods marked JavascriptInterface are callable from page scripts and are not called on the
     * UI thread.
     */
    public class JsInteration {

        @JavascriptInterface
        public void openNewActivity(int type, String mode, String param) {
            // For type 1, param is decoded as a JSON object into a map before it is handed on;
            // type 0 passes the raw string, and any other type is ignored.
            if (type == 1) {
                Gson gson = new Gson();
                HashMap<String, String> map = gson.fromJson(param,HashMap.class);
                JsModeFilter.openNewActivity(SignActivity.this, type, mode, map);
            } else if (type == 0) {
                JsModeFilter.openNewActivity(SignActivity.this, type, mode, param);
            }
        }

        @JavascriptInterface
        public void path(){
            logUtil.e("TAG","H5+++++++++++++++++++++++++");
        }

        @JavascriptInterface
        public void showToast(String msg) {
            showShortToast(msg);
        }
                @JavascriptInterface
                public void goShop(){
                    // The shop address is read from shared preferences under goshop and passed on
                    // as the url extra.
                    String goshop=mSP.getString("goshop");
                    Intent market=new Intent(SignActivity.this,ScoreMarketActivity.class);
                    market.putExtra("url",goshop);
                    startActivity(market);
                }


        @JavascriptInterface
        public String isLogin() {
            // An empty string tells the page that no one is logged in.
            return TzbApplication.token == null ? "" : TzbApplication.token;
        }

        @JavascriptInterface
        public void goNext(String tag, String needLoad) {
                // Only the login and third tags act; any other tag does nothing.
                if (tag.equals("login")) {
                    //退出登录
                    TzbApplication.token = null;
                    TzbApplication.user = null;
                    TzbApplication.isOpen = false;
                    // Clears from shared preferences the same logged-out state that the lines
                    // above clear in memory.
                    mSP.remove("tzb_info");
                    mSP.remove("is_open");
                    mSP.remove("tzb_user_info");
                    //相当于将登录的参数设置为null
                    CommonParam.getInstance().setUid("");
                    Intent intent = new Intent();
                    intent.setClass(SignActivity.this, LoginOrRegisterActivity.class);
                    // FLAG_ACTIVITY_NO_USER_ACTION keeps this start from counting as a user
                    // action, so this activity does not receive onUserLeaveHint.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                } else if (tag.equals("third")) {
                    //绑定第三方
                    Intent intent = new Intent();
                    intent.setClass(SignActivity.this,OpenThirdActivity.class);
                    startActivity(intent);
                    // WebView calls must happen on the UI thread, so stopping the load and
                    // stepping back are posted to the handler instead of running on this
                    // JavaScript thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.stopLoading();
                            if (mWebView.canGoBack()){
                                mWebView.goBack();
                            }
                        }
                    });
                }
        }
    }
}
