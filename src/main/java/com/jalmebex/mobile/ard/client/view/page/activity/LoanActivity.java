/*
 * Shows a loan web page in a WebView, with a header bar and a progress bar. initData sets the
 * header title, configures the WebView through initWebData and registers for the login-success
 * broadcast. It then calls loadUrl, which builds the page URL with a version parameter and, when a
 * token exists, an encrypted token string plus the UUID. loadUrl runs again on every onResume and
 * after a login broadcast, so the page is reloaded with the latest token. Page titles are stored
 * per URL in mList and shown in the header when a page finishes, and the back key steps through
 * web history except on certain pages.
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

public class LoanActivity extends TzbActivity implements ScoreUrlFilterCallback, IReceiverListener {

    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.btn_header_left)
    ImageButton btnHeaderLeft;
    @Bind(R.id.lv_header_left)
    LinearLayout lvHeaderLeft;
    @Bind(R.id.lv_head_title_container)
    LinearLayout lvHeadTitleContainer;
    @Bind(R.id.lyt_header_container)
    LinearLayout lytHeaderContainer;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.pb_wv_progress)
    ProgressBar pbWvProgress;
    /**
     * Set in initData and then overwritten by loadUrl with the versioned address.
     */
    private String url;
    private LocalBroadcastManager localBroadcastManager;
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
    private boolean needReload;
    /**
     * Query fragment built in loadUrl from the encrypted token and UUID; it is null when there is
     * no token.
     */
    private String data;
    private Handler handler = new Handler();
    /**
     * Maps a page URL to the title the page reported; written in onReceivedTitle and read in
     * onPageFinished.
     */
    private HashMap<String, String> mList;


    @Override
    public void setupComponent() {

    }


    @Override
    public void initData() {

        tvHeaderTitle.setText("渠道商务合作");
        url = "https://app.lender.example/service/borrow/personBorrow.jsp";

        // initWebData attaches the WebView and Chrome clients before loadUrl runs, so the first
        // real load gets title and progress handling.
        initWebData();


        //动态注册广播
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tzb.mobile.login.success");
        registerReceiver(receiver, filter);
        // The same receiver is registered both with the context and with LocalBroadcastManager, so
        // either kind of broadcast reaches it; onDestroy undoes both registrations.
        localBroadcastManager.registerReceiver(receiver, filter);
        mList = new HashMap<>();

        loadUrl();

        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    private void initWebData() {
        // Starts loading the bare page at once; loadUrl later replaces it with the versioned,
        // token-bearing address.
        webView.loadUrl("https://app.lender.example/service/borrow/personBorrow.jsp");
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(true); //垂直显示
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, blocks any http resources that an https page tries to load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
//        单独修改当前  某个  webView的设置参数
        String userAgent=webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent+ "/jalmebex-v" + getResources().getString(R.string.version_name));
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setBuiltInZoomControls(true);//支持放大缩小
        webSettings.setJavaScriptEnabled(true); // 设置是否加载js， set js enable
        webSettings.setAllowFileAccess(true);//设置允许访问文件数据
        webSettings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For example, if onReceivedTitle stored "Apply" for the current URL, the header
                // shows "Apply"; if no entry exists for that exact URL, the header falls back to
                // the default title.
                if (mList != null && mList.containsKey(url) && mList.get(url) != null) {
                    tvHeaderTitle.setText(mList.get(url));
                } else {
                    tvHeaderTitle.setText("渠道商务合作");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("TAG", url + "");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images, scripts and other sub-resources are ignored; only a failed
                // main page is replaced with the bundled 404 asset page.
                if (!request.isForMainFrame()) {
                    return;
                }
                webView.loadUrl("file:///android_asset/404.html");
                if (pbWvProgress != null) {
                    pbWvProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载
                super.onReceivedSslError(view, handler, error);
                // The default handler cancels the load, so the progress bar would otherwise stay
                // on screen with no further progress events.
                if (pbWvProgress != null) {
                    pbWvProgress.setVisibility(View.GONE);
                }
            }
        });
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

                    pbWvProgress.setMax(100);
                    // The bar is shown again when a new page starts, because it was hidden when
                    // the previous load reached 100.
                    if (pbWvProgress.getVisibility() == View.GONE) {
                        pbWvProgress.setVisibility(View.VISIBLE);
                    }

                    // For example, 40 shows the bar at 40, and 100 fills the bar and then hides
                    // it.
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


    @Override
    public int getLayoutId() {
        // Reuses the activity_score_market layout, which must contain every id bound above.
        return R.layout.activity_score_market;
    }

    private void loadUrl() {
        //清除历史记录
        webView.clearHistory();

        //对URL和参数进行加密验证token
        data = CommonUtils.isNull(TzbApplication.token) ? null : CommonUtils.encryptUrl(null, TzbApplication.token);
        String uid = TzbApplication.getUid();
        //传参UUID
        if (!CommonUtils.isNull(data)) {
            data = data + "&UUID=" + uid;
        }
        Log.e("TAG", "papapapapa" + uid);
        //添加版本参数
        url = CommonUtils.appendUrl("https://app.lender.example/service/borrow/personBorrow.jsp", "version", getResources().getString(R.string.version_name));
        if (CommonUtils.isNull(data)) {
            webView.loadUrl(url);
        } else {
            // With a token, the final address is the versioned URL followed by "&", the encrypted
            // token string and "&UUID=" plus the uid.
            webView.loadUrl(url + "&" + data);
            Log.e("TAG", "papapapapa" + url);
        }

    }

    @Override
    protected void onDestroy() {
        // Mirrors both registrations made in initData; the local manager is null-checked because
        // it is only created in initData.
        unregisterReceiver(receiver);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void goNextActivity(Class<?> intentClass, Bundle bundle) {

    }

    @Override
    public void onReceiverCallback(Intent intent) {
        String action = intent.getAction();

        // Loads the page with userToken appended and then calls loadUrl at once, whose load
        // replaces it with the versioned, encrypted address.
        if ("com.tzb.mobile.login.success".equals(action)) {
            //刷新链接
            webView.loadUrl(CommonUtils.appendUrl("https://app.lender.example/service/borrow/personBorrow.jsp", "userToken", TzbApplication.token));
            //再次加载URL地址，携带最新 userToken
            loadUrl();
        }
    }

    @Override
    public void goUrl(String url) {
        // Callback from ScoreUrlFilterCallback; it loads whatever URL it is given into the same
        // WebView.
        webView.loadUrl(url);

    }

    @Override //点击手机上的   返回键   事件
    public void onBackPressed() {
        System.out.println("当前url is :---" + webView.getUrl());
        // On the borrow start page the activity closes even if there is history. On the
        // apply-input page the start page is rebuilt through loadUrl instead of stepping back. On
        // any other page the WebView goes back one step. With no history, the activity closes.
        if (webView.canGoBack()) {
            if (webView.getUrl().startsWith("https://app.lender.example/service/borrow/personBorrow.jsp")) {
                super.onBackPressed();
            } else {
                if (webView.getUrl().startsWith("https://app.lender.example/service/borrow/applyInput.jsp")) {
                    loadUrl();
                } else {
                    webView.goBack();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume rebuilds and reloads the page, so a token that changed while the activity
        // was in the background is picked up; web history is cleared each time.
        loadUrl();
    }
}
