/*
 * Shows a channel business cooperation web page in a WebView and reloads it with the session when
 * a login succeeds. initData sets the header title, configures the WebView and its two clients,
 * registers the login-success receiver both on the context and with the local broadcast manager,
 * and then loads the page with session data. onResume loads it again on every resume. The
 * WebViewClient sets the header from the titles that the chrome client records per URL in mList
 * and shows a bundled error page when the main frame fails, while the chrome client drives the
 * progress bar. onBackPressed uses the current URL to decide whether to leave, reload or step back
 * in history.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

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
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.lay.ScoreUrlFilterCallback;

import java.util.HashMap;

/**
 * 渠道合作
 */

public class BusinessActivity extends TzbActivity implements ScoreUrlFilterCallback, IReceiverListener {


    /**
     * These views are assigned by BusinessActivity$$ViewBinder and set back to null by its unbind.
     */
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

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Built with this activity as its IReceiverListener, so matching broadcasts reach
     * onReceiverCallback. It is registered twice in initData and unregistered twice in onDestroy.
     */
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
    /**
     * Query text for the page. It holds the result of encryptUrl on the token, plus "&UUID=" and
     * the uid, and is null when there is no token.
     */
    private String data;//传过来的数据
    /**
     * Maps a page URL to the title the chrome client reported for it. A later title for the same
     * URL replaces the earlier one, and onPageFinished reads it to set the header.
     */
    private HashMap<String, String> mList;
    /**
     * Base page URL that loadUrl appends the version and session data to. It must be set before
     * the first loadUrl call.
     */
    private String url;
    private Handler handler = new Handler();
    private boolean needReload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_market;
    }

    @Override
    public void setupComponent() {
    }

    @Override
    public void initData() {
        /**
         * 功能:设置标题
         */
        tvHeaderTitle.setText("渠道商务合作");

        url = "https://app.lender.example/service/borrow/industryBorrow.jsp";
        // Starts a plain load of the page and installs the WebView clients. loadUrl then issues
        // the versioned, session-bearing load that replaces it.
        initWebData();


        //接受登陆广播
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tzb.mobile.login.success");
        // The receiver is registered on the context as well as with the local broadcast manager,
        // so both global and local login-success broadcasts reach it.
        registerReceiver(receiver, intentFilter);
        localBroadcastManager.registerReceiver(receiver, intentFilter);

        // Created here in initData, before any WebView client callback writes to it.
        mList = new HashMap<>();

        loadUrl();

        // Tapping the header's left area follows the same path as the system back key.
        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * 功能:加载地址
     */
    private void initWebData() {

        // Loads the bare page URL without the version or session parameters.
        webView.loadUrl("https://app.lender.example/service/borrow/industryBorrow.jsp");
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(true); //垂直显示

        WebSettings webSettings = webView.getSettings();

        //针对安卓5.0 做限制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources inside https pages. The setting exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Zooms the page out so its width fits the screen when it first loads.
        webSettings.setLoadWithOverviewMode(true);

        //自定义 agent
        webSettings.setUserAgentString(
                webSettings.getUserAgentString() + "/jalmebex-v" + getResources().getString(R.string.version_name));
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps the default answer, so links are followed inside this WebView instead of
                // being handed to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 功能：页面完全显示出来也就是加载完成
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses the title recorded for this exact URL. Any URL with no recorded title, such
                // as the asset error page, gets the default header text.
                if (mList != null && mList.containsKey(url)) {
                    tvHeaderTitle.setText(mList.get(url));
                } else {
                    tvHeaderTitle.setText("渠道商务合作");
                }

            }

            /**
             * 功能：刚开始访问页面
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("TAG", "" + url);
            }

            /**
             * 功能：调用这个地方说明失败
             * @param view
             * @param request
             * @param error
             */

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is delivered only on API 23 and later.
                super.onReceivedError(view, request, error);
                // A load error of the main page replaces it with the bundled error page
                // and hides the progress bar.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Loading the asset page starts a new navigation, and its onPageFinished then
                // resets the header to the default title.
                webView.loadUrl("file:///android_asset/404.html");
                if (pbWvProgress != null) {
                    pbWvProgress.setVisibility(View.GONE);
                }
            }

            /**
             * 功能：访问的ssl 的页面出错
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling drops the page that has the certificate error. The progress bar is
                // hidden so it does not stay on screen after the cancelled load.
                handler.cancel();
                if (pbWvProgress != null) {
                    pbWvProgress.setVisibility(View.GONE);
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) { //获取标题来填充
                super.onReceivedTitle(view, title);
                // Keyed by the WebView's URL at the moment the title arrives, which is the key
                // onPageFinished looks up.
                mList.put(view.getUrl(), title);
            }

            /**
             * 功能：获得进度
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pbWvProgress != null) {
                    // WebView reports progress on a 0–100 scale, so the bar's maximum matches it.
                    pbWvProgress.setMax(100);
                    // Shows the bar again when a new load reports progress after an earlier load
                    // or an error hid it.
                    if (pbWvProgress.getVisibility() == View.GONE) {
                        pbWvProgress.setVisibility(View.VISIBLE);
                    }
                    // For example, 40 shows the bar at 40, while 100 fills it and hides it until
                    // the next load.
                    if (newProgress < 100) {
                        pbWvProgress.setProgress(newProgress);
                    } else {
                        pbWvProgress.setProgress(100);
                        pbWvProgress.setVisibility(View.GONE);
                    }
                }
            }

        });

    }


    /**
     * 功能:加载地址
     */
    private void loadUrl() {

        // Clears the back history so that canGoBack in onBackPressed ignores pages visited before
        // this reload.
        webView.clearHistory();
        // With a session, the token becomes the data string and the uid is appended as UUID;
        // without one, data stays null.
        data = CommonUtils.isNull(TzbApplication.token) ? null : CommonUtils.encryptUrl(null, TzbApplication.token);

        // The uid is fetched every time but only appended when there is token data.
        String str = TzbApplication.getUid();
        // For example, token data D and uid 42 give a load of pageUrl + "&" + D + "&UUID=42".
        if (!CommonUtils.isNull(data)) {
            data = data + "&UUID=" + str;
        }
        Log.e("TAG", "papapapapa" + str);
        String pageUrl = CommonUtils.appendUrl(url, "version", getResources().getString(R.string.version_name));


        /**
         * 功能：加载的时候没有数据在
         */
        if (CommonUtils.isNull(data)) {
            // With no token, only the versioned page URL is loaded.
            webView.loadUrl(pageUrl);
        } else {
            // pageUrl already carries the version query, so the data is joined with "&".
            webView.loadUrl(pageUrl + "&" + data);
            Log.e("TAG", "papapapapa" + pageUrl);
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes both registrations made in initData before the activity is destroyed.
        unregisterReceiver(receiver);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 功能:登陆成功后刷新网页的url
     */
    @Override
    public void onReceiverCallback(Intent intent) {

        String action = intent.getAction();
        // Acts only on the login-success action. It first loads the page with userToken added,
        // then loadUrl at once clears history and issues the versioned load with the new token.
        if ("com.tzb.mobile.login.success".equals(action)) {
            //重新设置rul
            webView.loadUrl(CommonUtils.appendUrl("https://app.lender.example/service/borrow/industryBorrow.jsp", "userToken", TzbApplication.token));
            //导入数据
            loadUrl();
        }

    }

    /**
     * This activity ignores the callback's requests to open another activity.
     */
    @Override
    public void goNextActivity(Class<?> intentClass, Bundle intentExtras) {

    }

    @Override
    public void goUrl(String url) {
        // Loads a URL passed through ScoreUrlFilterCallback in this same WebView.
        webView.loadUrl(url);
    }


    /**
     * 回退事件
     */
    @Override
    public void onBackPressed() {
        System.out.println("当前url is :---" + webView.getUrl());
        // With history, the start page leaves the activity, an order-list page reloads the start
        // page through loadUrl, and any other page goes back one step. Without history, the
        // activity closes.
        if (webView.canGoBack()) {
            if (webView.getUrl().startsWith("https://app.lender.example/service/borrow/industryBorrow.jsp")) {
                super.onBackPressed();
            } else if (webView.getUrl().startsWith("https://app.lender.example/service/myOrderList")) {
                loadUrl();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the page is always requested with the token current at that
        // moment.
        super.onResume();
        loadUrl();
    }
}
