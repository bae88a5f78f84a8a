/*
 * Runs a points-market web app in a WebView with a header bar whose title, close and right-hand
 * buttons follow the current page. initData finds the views and configures the WebView through
 * initWebData. It then registers for a login-success local broadcast and loads the "url" extra, or
 * a bundled 404 page when the extra is absent. Page loads go through loadUrl, which adds a version
 * parameter and, when a token exists, an encrypted token plus the user id. Titles from the chrome
 * client are cached per URL in mList and read in onPageFinished, while currUrl decides what
 * onResume reloads.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.lay.ScoreUrlFilterCallback;

import java.util.HashMap;

/**
 * @描述 积分商城
 */
public class ScoreMarketActivity extends TzbActivity implements
        ScoreUrlFilterCallback, IReceiverListener {
    private WebView webView;
    private String url;
    /**
     * Built with this activity as its listener. It is registered in initData and unregistered in
     * onDestroy.
     */
    private UIBroadcastReceiver receiver=new UIBroadcastReceiver(this);
    private LinearLayout lytHeaderContainer;
    private FrameLayout pull;
    private ImageButton btnHeaderLeft;
    private TextView tvHeaderTitle;
    private LinearLayout lvHeaderLeft;
    private LinearLayout lvHeadTitleContainer;
    private TextView tvHeaderRule;
    private LinearLayout lvHeaderRight;
    private LocalBroadcastManager localBroadcastManager;
    private String data;
    /**
     * Maps page URL to page title as reported by onReceivedTitle. It is created in initData, and
     * while it is null onPageFinished shows the default title.
     */
    private HashMap<String, String> mList;
    private ProgressBar pbWvProgress;
    private boolean needReload;
    /**
     * Created while the activity is constructed on the main thread. Bridge methods post their UI
     * work through it so that the work runs there.
     */
    private Handler handler = new Handler();
    private LinearLayout lvHeaderClose;
    /**
     * Last URL seen by shouldOverrideUrlLoading, which the WebView does not call for loadUrl
     * requests. Empty means no in-page navigation has happened yet, so onResume reloads the start
     * URL.
     */
    private String currUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_market;
    }

    @Override
    public void setupComponent() {
    }

    /**
     * initWebData must run before the first loadUrl. mList is created before that load so the
     * chrome client can store titles.
     */
    public void initData() {
        btnHeaderLeft = (ImageButton) findViewById(R.id.btn_header_left);
        lvHeaderLeft = (LinearLayout) findViewById(R.id.lv_header_left);
        tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        lvHeadTitleContainer = (LinearLayout) findViewById(R.id.lv_head_title_container);
        lytHeaderContainer = (LinearLayout) findViewById(R.id.lyt_header_container);
        webView = (WebView) findViewById(R.id.webView);
        pbWvProgress = (ProgressBar) findViewById(R.id.pb_wv_progress);
        tvHeaderRule = (TextView) findViewById(R.id.tv_header_rule);
        lvHeaderRight = (LinearLayout) findViewById(R.id.lv_header_right);
        pull = (FrameLayout) findViewById(R.id.pull);
        lvHeaderClose = (LinearLayout) findViewById(R.id.lv_header_close);
        tvHeaderTitle.setText("积分商城");
        url = getIntent().getStringExtra("url");
        initWebData();
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tzb.mobile.login.success");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        mList = new HashMap<String, String>();
        // The bundled error page also goes through loadUrl, so it gets the same version and token
        // parameters.
        if (url == null) {
            loadUrl("file:///android_asset/404.html");
        } else {
            loadUrl(url);
        }

        // The back area uses onBackPressed and steps back through web history, while the close
        // area finishes the screen outright.
        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AboutUsActivity.class);
            }
        });
        lvHeaderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called from initData and again from every onResume. Each call installs new clients and a new
     * bridge object on the same WebView.
     */
    private void initWebData() {
        webView.setHorizontalScrollBarEnabled(false);//禁用水平滚动条
        webView.setVerticalScrollBarEnabled(true);//设置垂直滚动条是否有效
        WebSettings webSettings = webView.getSettings();
        // 需要在api为21以上的采取此步骤
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_NEVER_ALLOW blocks http resources inside https pages. The setter
            // exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setLoadWithOverviewMode(true);
        String ua = webSettings.getUserAgentString();
        // The current user agent gets an app tag, "-v" and version_name appended. With
        // version_name "2.1", agent "X" becomes X followed by the tag and "-v2.1", so the server
        // can recognise the app's WebView.
        webSettings.setUserAgentString(ua + "/jalmebex-v" + getResources().getString(R.string.version_name));
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码
        webSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(true);
        // 设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setSupportMultipleWindows(true);//设置多窗口口的
        webView.setWebViewClient(new WebViewClient() {
            // Records the target before the default handling, which returns false so the WebView
            // loads the link itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When a title is cached for this URL it is shown. The close area is hidden only
                // for the default market title, and the right-hand button appears only for the
                // points-management title. An unknown URL or a null map resets the title to the
                // default and leaves both buttons as they were.
                if (url != null && mList != null) {
                    if (mList.containsKey(url)) {
                        tvHeaderTitle.setText(mList.get(url) == null ? "" : mList.get(url));
                        if (mList.get(url).equals("积分商城")) {
                            lvHeaderClose.setVisibility(View.INVISIBLE);
                        } else {
                            lvHeaderClose.setVisibility(View.VISIBLE);
                        }
                        if (mList.get(url).equals("积分管理")) {
                            lvHeaderRight.setVisibility(View.VISIBLE);
                        } else {
                            lvHeaderRight.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvHeaderTitle.setText("积分商城");
                    }
                } else {
                    tvHeaderTitle.setText("积分商城");
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("TAG",""+url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document swaps in the bundled error page. A failed
                // image or script leaves the current page in place.
                if (request.isForMainFrame()) {
                    webView.loadUrl("file:///android_asset/404.html");
                }
                if (pbWvProgress != null) {
                    pbWvProgress.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The default WebViewClient handler cancels the load, so an SSL error ends with no
                // page. Only the progress bar is hidden here.
                super.onReceivedSslError(view, handler, error);
                if (pbWvProgress != null)
                    pbWvProgress.setVisibility(View.GONE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keyed by view.getUrl(). The title is shown only if this key matches the url that
                // onPageFinished later receives.
                mList.put(view.getUrl(), title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Example: progress 40 shows the bar at 40. Progress 100 fills it and hides it,
                // and the first progress event of the next load makes it visible again.
                if (pbWvProgress != null) {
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
        // Page scripts reach a JsInteration instance under this object name. Only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new JsInteration(), "jalmebex");

    }

    /**
     * 加载URL
     * Url url
     */
    private void loadUrl(String url) {
        // Clears history before the new load, so Back cannot return to pages seen before this
        // call.
        webView.clearHistory();
        // With token T and user id U, data becomes encryptUrl(null, T) + "&UUID=" + U. Without a
        // token, data is null and only the version parameter is added to the URL.
        data = CommonUtils.isNull(TzbApplication.token) ? null : CommonUtils.encryptUrl(null, TzbApplication.token);
        //初始化H5传递参数
        String mId = TzbApplication.getUid();
        if (!CommonUtils.isNull(data)) {
            data = data + "&UUID=" + mId;
        }
        url = CommonUtils.appendUrl(url, "version", getResources().getString(R.string.version_name));
        if (CommonUtils.isNull(data)) { // 请求参数为空 ，就不使用encode编码了
            webView.loadUrl(url);
        } else { // url 如果有请求参数, 会串在data 后面, 所以这里不会为null
            webView.loadUrl(url + "&" + data);
            logUtil.e("TAG","papapapapa"+url);

        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData. localBroadcastManager is assigned only there,
        // so this depends on initData having run.
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        String action = intent.getAction();
        // After a login the start URL is loaded again through loadUrl, which now finds a token to
        // append.
        if ("com.tzb.mobile.login.success".equals(action)) {
            loadUrl(url);
        }
    }

    @Override
    public void onBroadcastReceiver(Context context, String action, Intent intent) {
        super.onBroadcastReceiver(context, action, intent);
    }

    @Override
    public void goNextActivity(Class<?> classz, Bundle input) {

    }

    @Override
    public void goUrl(String url) {
        // Loads the URL as given, without the version and token parameters that loadUrl adds.
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        System.out.println("当前url is :---" + webView.getUrl());
        logUtil.e("TAG","当前url is :---" + webView.getUrl());
        // When there is web history, the shop home and loading pages leave the activity. The order
        // list reloads the start URL, which also clears history, and any other page steps back one
        // entry. With no history the activity closes.
        if (webView.canGoBack()) {
            if (webView.getUrl().startsWith("https://app.shop.example/service/jfhome") ||
                    webView.getUrl().startsWith("https://app.shop.example/service/loading.jsp") ) {//当前在首页或加载页时直接退出
                super.onBackPressed();
            } else if(webView.getUrl().startsWith("https://app.shop.example/service/myOrderList")){
                loadUrl(url);
           }else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logUtil.e("TAG","ScoreMarket onResume");
        initWebData();
        // Reload rule on resume. With no recorded navigation, the start URL is loaded. A currUrl
        // containing "productId=" is left as it is, and one containing "loading.jsp" loads the
        // start URL. Any other currUrl is reloaded through loadUrl, which picks up a token
        // obtained while the screen was away.
        if(!currUrl.isEmpty()){
            if(currUrl.indexOf("productId=") == -1){
                if(currUrl.indexOf("loading.jsp") != -1){
                    loadUrl(url);
                }else{
                    loadUrl(currUrl);
                }
            }

        }else{
            loadUrl(url);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        logUtil.e("TAG","ScoreMarket onStart");
    }

    /**
     * js 交互
     */
    public class JsInteration {

        @JavascriptInterface
        public void openNewActivity(int type, String mode, String params) {
            // Type 1 opens native screens. Type 0 passes mode and the raw params string to
            // JsModeFilter, and any other type is ignored.
            if (type == 1) { // 原生android 操作
                // 跳转到原生, 原生跳转时, 进行判断----如果是登录之类, 关闭H5 activity
                if ("borrowDetail".equals(mode)) {
                    if (!ClickUtil.isFastDoubleClick()) { // 防止重复点击
                        inputBundle.putString("id", params);
                        openActivity(LoanDetailPayActivity.class, inputBundle);
                        closeActivity();
                    }
                } else if ("myBank".equals(mode)) {
                    // Bridge calls arrive on a WebView background thread, so the dialog is posted
                    // to the main-thread handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showOpenBankDialog();
                        }
                    });
                } else {
                    Gson gson = new Gson();
                    // For other native modes, params must be a JSON object. It is parsed into a
                    // map for JsModeFilter.
                    HashMap<String, String> paramMap = gson.fromJson(params, HashMap.class);
                    JsModeFilter.openNewActivity(ScoreMarketActivity.this, type, mode, paramMap);
                }
            } else if (type == 0) { // url 操作
                // 传入js 程序, 打开新的js页面
                JsModeFilter.openNewActivity(ScoreMarketActivity.this, type, mode, params);
            }
        }

        @JavascriptInterface
        public void showToast(String msg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void goToOpenThird() {
            Intent in = new Intent();
            in.setClass(ScoreMarketActivity.this, OpenThirdActivity.class);
            startActivity(in);
            // After the third-party screen starts, the page's current load is stopped and it steps
            // back one entry, on the main thread.
            handler.post(new Runnable() {
                public void run() {
                    // 注意这是顺序:可以把if (webView.canGoBack()) webView.goBack();
                    // 放在   webView.stopLoading();前面试试就知道了
                    webView.stopLoading();//停止当前加载
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }


        @JavascriptInterface
        public String isLogin() {
            // Scripts always get a string: the token, or an empty string when no one is logged in.
            return TzbApplication.token == null ? "" : TzbApplication.token;
        }

        @JavascriptInterface
        public void goShop() {
            // Starts a new instance of this activity with the stored "goshop" address and finishes
            // this one. The new screen begins with empty history and an empty title cache.
            String goshop=mSP.getString("goshop");
            Intent in = new Intent(ScoreMarketActivity.this, ScoreMarketActivity.class);
            in.putExtra("url",goshop);
            startActivity(in);
            ScoreMarketActivity.this.finish();
        }

        @JavascriptInterface
        public void goNext(String str,String is_need_refresh) {
            logUtil.e("TAG","66666666666666666666"+str);
            // needReload becomes true only for "1" and false for any other value.
            if ("1".equals(is_need_refresh)){
                needReload = true;
            }else {
                needReload = false;
            }
            if (str.equals("login")) {
                // "login" clears the in-memory session, the stored user entries and the shared uid
                // before opening the login screen. "third" then acts like goToOpenThird, and other
                // values do nothing more.
                TzbApplication.token = null;
                TzbApplication.user = null;
                TzbApplication.isOpen=false;
                mSP.remove("tzb_info");
                mSP.remove("is_open");
                mSP.remove("tzb_user_info");
                CommonParam.getInstance().setUid("");
                Intent in = new Intent();
                in.setClass(ScoreMarketActivity.this, LoginOrRegisterActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(in);
            } else if (str.equals("third")) {
                Intent in = new Intent();
                in.setClass(ScoreMarketActivity.this, OpenThirdActivity.class);
                startActivity(in);
                handler.post(new Runnable() {
                    public void run() {
                        // 注意这是顺序:可以把if (webView.canGoBack()) webView.goBack();
                        // 放在   webView.stopLoading();前面试试就知道了
                        webView.stopLoading();//停止当前加载
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                });
            }
        }
    }
    /**
     * Must run on the main thread, which is why the bridge posts to it. Touches outside the dialog
     * do not close it. The close button dismisses it, and the next button opens OpenBankActivity
     * and then dismisses it.
     */
    private void showOpenBankDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_open_bankl_dialog); // 自定义布局
        dialog.setCanceledOnTouchOutside(false); // 点击外部不消失
        dialog.show();
        ImageButton ivClose = (ImageButton) dialog.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView btnNext = (TextView) dialog.findViewById(R.id.btn_next);
        tvTitle.setText("开通银行存管账户");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OpenBankActivity.class);
                dialog.dismiss();
            }
        });
    }

}
