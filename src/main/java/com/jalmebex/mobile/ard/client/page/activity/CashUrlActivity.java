/*
 * Hosts a web page inside a WebView for cash-related flows. The page's scripts call back into the
 * activity through a JavaScript bridge, and the activity implements the callbacks: open app tabs
 * or screens, dial a number, show a popup, or request share content. loadData builds the page
 * address from the intent extras. After a login broadcast, the user token inside those extras is
 * rewritten and the page is reloaded. The "cash_url_from" value, read in setupTitle into fromType,
 * records where the page was opened from. openTarget, openWithFrom and onBackPressed use it to
 * decide where the user goes next.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.regex.Matcher;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.net.url.UrlCodec;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.lay.CashUrlListener;
import com.jalmebex.mobile.ard.vo.lay.UrlFilter;
import com.jalmebex.mobile.ard.vo.req.ShareReqVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.webview.PullToRefreshWebView;

public class CashUrlActivity extends AppBaseActivity implements IReceiverListener, CashUrlListener {

    WebView webView;
    private PullToRefreshWebView refreshView;
    ProgressBar progressBar;
    /**
     * pageUrl and pageData stay null when the device is offline. They are set only on the network
     * branch of loadData, and onReceiverCallback rewrites pageData later.
     */
    String pageUrl;
    String pageData;
    UrlFilter urlFilter;
    Handler handler = new Handler();
    boolean pageLoaded = false;
    private LocalBroadcastManager broadcastManager;
    /**
     * 登录成功广播的接收器
     */
    private UIBroadcastReceiver loginReceiver = new UIBroadcastReceiver(this);
    private double balance = 0;
    /**
     * 打开本页的来源
     */
    int fromType;
    boolean backToSource;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(Context ctx, View pageView) {
        progressBar = (ProgressBar) findViewById(R.id.act_cash_url_progress);
        refreshView = (PullToRefreshWebView) findViewById(R.id.act_cash_url_webview);
        // Pull-to-refresh is turned off, so the wrapper view only supplies the WebView it holds.
        refreshView.setMode(Mode.DISABLED);
        webView = refreshView.getRefreshableView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        WebSettings ws = webView.getSettings();
        // LOAD_NO_CACHE makes every load fetch the page again instead of showing stored copies.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for page scripts to reach the bridge object registered in
        // bindListeners.
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        // The app version is appended to the default agent, so a request carries "<default
        // agent>/appclient-v<app_version>" in its User-Agent header.
        String userAgent = ws.getUserAgentString() + "/appclient-v" + getResources().getString(R.string.app_version);
        ws.setUserAgentString(userAgent);
        ws.setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void bindListeners() {
        webView.setWebViewClient(new CashWebViewClient(this));
        webView.setWebChromeClient(new CashWebChromeClient(this));
        // Page scripts reach CashJsBridge under the fixed global name given here, so renaming it
        // breaks every page that calls it.
        webView.addJavascriptInterface(new CashJsBridge(this), "jalmebex");
    }

    @Override
    public void loadData() {

        //注册广播
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // The receiver registered here is unregistered in onDestroy. Its callback is
        // onReceiverCallback.
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.tzb.mobile.login.success");
        broadcastManager.registerReceiver(loginReceiver, intentFilter2);
        // When offline, a bundled asset page is shown, and urlFilter, pageUrl and pageData remain
        // null.
        if (!CommonUtil.isNetworkAvailable(this)) {
            webView.loadUrl("file:///android_asset/404.html");
        } else {
            urlFilter = new UrlFilter(this);
            pageData = getIntent().getExtras().getString("common_data");
            pageUrl = getIntent().getExtras().getString("common_url");
            // A "version" parameter holding the app version string is added to the address from
            // the intent.
            pageUrl = CommonUtil.setUrlParam(pageUrl, "version", getResources().getString(R.string.app_version));
            // When extra data exists, it is joined to the address with "&" as further query
            // parameters.
            if (CommonUtil.isEmpty(pageData)) {
                webView.loadUrl(pageUrl);
            } else {
                webView.loadUrl(pageUrl + "&" + pageData);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cash_url;
    }

    @Override
    public void openTabIndex(int idx) {
        // The selected tab index is sent as a local broadcast before UserSession.backTo is asked
        // for MainActivity. returnToTab below does the same steps.
        Intent intent = new Intent("com.tzb.mobile.tab.index");
        intent.putExtra("com.tzb.mobile.tab.index.value", idx);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        UserSession.backTo(MainActivity.class.getName());
    }

    @Override
    public void returnToTab(int tabIndex) {
        Intent intent = new Intent("com.tzb.mobile.tab.index");
        intent.putExtra("com.tzb.mobile.tab.index.value", tabIndex);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        UserSession.backTo(MainActivity.class.getName());
    }

    /**
     * 打开目标页面
     *
     * @param toShow
     */
    @Override
    public void openTarget(Class<?> toShow, Class<?> toBack) {
        // With no target class, fromType picks the destination. 1 goes back to MainActivity, 2
        // goes back to BorrowDetailActivity, and 6 just finishes this page. Any other value does
        // nothing.
        if (toShow == null) {
            if (fromType == 1) {
                UserSession.backTo(MainActivity.class.getName());
            } else if (fromType == 2) {
                UserSession.backTo(BorrowDetailActivity.class.getName());
            } else if (fromType == 6) {
                finish();
            }
        } else if (toBack != null) {
            UserSession.backTo(toShow.getName(), toBack.getName());
        } else {
            UserSession.backTo(toShow.getName());
        }
    }

    @Override
    public void openWithFrom(Class<?> toShow, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }
        // The origin value this page received is copied into the next page's parameters, so that
        // page can see where the flow began.
        params.putInt("cash_url_from", argsBundle.getInt("cash_url_from"));
        openActivity(toShow, params);
    }

    @Override
    public void dialPhone(String phoneNum) {
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the dialer launch from triggering onUserLeaveHint
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    @Override
    public void showPopup(String popType, String content) {
        // Only the two known popup types fill nextBundle. The first shows the caller's content,
        // and the second shows a fixed message. Any other type leaves nextBundle as it already
        // was.
        if (popType.equalsIgnoreCase("818")) {
            nextBundle.putString("title", "温馨提示：");
            nextBundle.putString("content", content);
            nextBundle.putString("buttonLeft", "");
            nextBundle.putString("buttonRight", "知道了");
        } else if (popType.equalsIgnoreCase("dx")) {
            nextBundle.putString("title", "温馨提示：");
            nextBundle.putString("content", "您已注册过示例账户，本活动只限于从活动页面进入注册成功的江苏电信用户获得流量噢！");
            nextBundle.putString("buttonLeft", "");
            nextBundle.putString("buttonRight", "知道了");
        }
        // A logged-in user sees the popup screen. Otherwise the register screen opens and the
        // popup content is not shown.
        if (CommonUtil.checkLogin(this, false, false, false)) {
            openActivity(MsgPopActivity.class, nextBundle);
        } else {
            openActivity(RegisterActivity.class);
        }
    }

    @Override
    public void requestShare() {
        // The request is sent only after the login check passes. Its answer arrives in
        // onRequestSuccess, or in onRequestFailed, which both hide the loading dialog.
        if (CommonUtil.checkLogin(this, false, false, true)) {
            showLoading("加载数据...");
            ShareReqVo reqVo = new ShareReqVo();
            reqVo.setShareType(1);
            sendRequest("https://mobile.example/service/share", UserSession.getUserToken(), reqVo, ShareResVo.class);
        }
    }

    @Override
    public void onRequestSuccess(String method, Object obj) {
        super.onRequestSuccess(method, obj);
        // Responses are told apart by the encoded request address, so this string must match the
        // one used in requestShare.
        if (method.equals(UrlCodec.encode("https://mobile.example/service/share"))) {
            ShareResVo vo = (ShareResVo) obj;
            // Code 0 opens the share popup with the response object and share origin 3, sliding it
            // up from the bottom. Any other code only shows the server's message.
            switch (vo.getCode()) {
                case 0:
                    dismissLoading();
                    nextBundle.putSerializable("share_content", vo);
                    nextBundle.putInt("share_from", 3);
                    openActivity(SharePopActivity.class, nextBundle);
                    overridePendingTransition(R.anim.anim_activity_from_bottom, R.anim.anim_no_change);
                    break;
                default:
                    dismissLoading();
                    showToast(vo.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(String method, Exception e) {
        // The loading dialog started in requestShare is closed here on failure as well.
        super.onRequestFailed(method, e);
        dismissLoading();
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        // fromType is read from the launch arguments here, not in loadData. ChargeActivity, for
        // example, passes 4.
        fromType = argsBundle.getInt("cash_url_from");
    }


    @Override
    public void onBackPressed() {
        // A source screen is chosen only when backToSource is true. Otherwise, and for types other
        // than 1 to 5, normal back handling runs.
        if (fromType == 1 && backToSource) {
            UserSession.backTo(MainActivity.class.getName());
        } else if (fromType == 2 && backToSource) {
            UserSession.backTo(BorrowDetailActivity.class.getName());
        } else if (fromType == 3 && backToSource) {
            UserSession.backTo(BorrowDetailActivity.class.getName());
        } else if (fromType == 4 && backToSource) {
            UserSession.backTo(MainActivity.class.getName());
        } else if (fromType == 5 && backToSource) {
            UserSession.backTo(MainActivity.class.getName());
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // This undoes the registration made in loadData.
        broadcastManager.unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.tzb.mobile.login.success")) {
            // The reload happens only if the extra data carries a userToken parameter. For
            // example, "a=1&userToken=old&b=2" becomes "a=1&userToken=<new>&b=2", because [^&]*
            // stops at the next "&". The web view's back history is cleared first.
            if (pageData != null && pageData.contains("userToken=")) {
                webView.clearHistory();
                // quoteReplacement makes any "$" or "\" in the token literal instead of being read
                // as a group reference.
                pageData = pageData.replaceAll("userToken=[^&]*", Matcher.quoteReplacement("userToken=" + TZBApplication.token));
                webView.loadUrl(pageUrl + "&" + pageData);
            }
        }
    }
}
