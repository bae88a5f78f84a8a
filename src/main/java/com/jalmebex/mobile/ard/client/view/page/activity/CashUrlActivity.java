/*
 * Loads a page whose URL comes from the intent into a WebView, adding a version parameter and an
 * encrypted query string built from an intent map and the current token, and lets page script call
 * native actions. The entry code `from`, read in setHeader, decides what back presses,
 * finishBefore and doAndroidSuccess do. Page links matched by mUrlFilter are handled natively, and
 * the JsInteration object exposed to script opens screens, shares, dials and sends success
 * broadcasts. Local login and logout broadcasts either reload the page with the new token or close
 * the activity. mWebView, set in initViews, must exist before bindListener and initData use it.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverCallback;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.lay.UrlFilter;
import com.jalmebex.mobile.ard.vo.lay.UrlFilterCallback;
import com.jalmebex.mobile.ard.vo.req.ShareReqVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;

import java.util.HashMap;
import java.util.regex.Matcher;

public class CashUrlActivity extends AppBaseActivity implements UrlFilterCallback, IReceiverListener, BroadcastReceiverCallback {

    /* 记录是从哪个入口进来的 */
    private int from;
    /**
     * Entry codes compared with from; each from-based branch below tests for one of these values.
     */
    public static final int FROM_PROFILE = 1;
    public static final int FROM_BORROW_DETAIL = 2;
    public static final int FROM_REPAY = 3;
    public static final int FROM_CHARGE = 4;
    public static final int FROM_TIXIAN = 5;
    public static final int FROM_OPEN_THIRD = 6;
    public static final int FROM_INVEST = 7;
    private static final int FROM_BANNER = 8;

    private PullToRefreshWebView2 mRefreshWebView;
    private WebView mWebView;
    /**
     * Built in initData only on the online path, with this activity as its UrlFilterCallback;
     * shouldOverrideUrlLoading asks it which URLs to keep out of the page.
     */
    private UrlFilter mUrlFilter;

    /*
     * 记录成功是否
     */
    private boolean isSuccess;
    /**
     * Shown while a page loads and hidden at 100% progress, on a load error or on an SSL error.
     */
    private ProgressBar progressBar;
    /**
     * Base page URL with the version parameter already appended but without the encrypted data;
     * onReceiverCallback rebuilds reload URLs from it.
     */
    String mUrl;
    private String url;
    /**
     * title, shareUrl, content and shareImgUrl are filled by onRequestSuccess or
     * doShareForActivity right before showShare reads them.
     */
    private String title;
    private String shareUrl;
    private String content;
    private String shareImgUrl;
    LinearLayout lvHeaderRight;
    
    /**
     * Created while the activity is constructed, so it posts to the main thread;
     * JavascriptInterface methods run on a WebView background thread and send UI work through it.
     */
    private Handler handler = new Handler();
    
    private HashMap<String,String> map=new HashMap<>();
    // 判断是否是第三方才使用title判断
    private boolean useWebTitle = false;

    /**
     * Request code sent with the CALL_PHONE permission request in callUs and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Number held while the permission prompt is open; onRequestPermissionsResult dials it if
     * granted and clears it either way.
     */
    private String mPendingPhone;
    // 加密后的url参数
    String data;
    
    //是否需要刷新页面
    private boolean needReload = false;
    private double mCanUseCash = 0d;

    @Override
    protected void setHeader() {
        super.setHeader();
        // Bundle.getInt returns 0 when cash_url_from is missing, and 0 matches none of the FROM_
        // codes, so every entry-specific branch is then skipped.
        from=outputBundle.getInt("cash_url_from");
    }
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews(Context context, View root) {
        progressBar = (ProgressBar) findViewById(R.id.pb_wv_progress);
        mRefreshWebView = (PullToRefreshWebView2) findViewById(R.id.activity_commurl_refresh);
        // Pull-to-refresh is turned off; the wrapper is used only to supply the WebView.
        mRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        mWebView = mRefreshWebView.getRefreshableView();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(true);
        final WebSettings setting = mWebView.getSettings();
        // Every load goes to the network instead of the cache, so a reload after login fetches the
        // page again.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        // Adds '/', a fixed app tag, 'v' and the version_name resource to the end of the
        // platform's default user agent string.
        setting.setUserAgentString(setting.getUserAgentString() + "/" + "jalmebex-" + "v"+ getResources().getString(R.string.version_name));
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);

        lvHeaderRight = (LinearLayout) findViewById(R.id.lv_header_right);
        // The header button opens AboutUsActivity; onReceivedTitle decides whether it is visible.
        lvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(AboutUsActivity.class);
            }
        });
    }

    /**
     * WebViewClient主要帮助WebView去处理一些页面控制和请求通知
     */
    @Override
    public void bindListener() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL, so any URL that
                // mUrlFilter.contains accepts never opens in the page; other URLs get the default
                // handling.
                return mUrlFilter.contains(url) ? true : super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Set again at each page start, so onReceivedTitle judges the title by the host of
                // the page that is loading now.
                if (url.startsWith("https://app.finhub.example")) {
                    useWebTitle = true;
                } else {
                    useWebTitle = false;
                }
            }

            /**
             * 加载出错时显示本地404页面
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failing page is replaced with the bundled 404 asset, which is also what
                // initData shows when offline.
                mWebView.loadUrl("file:///android_asset/404.html");
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() refuses the page on any certificate error, and since loading stops here
                // the progress bar is hidden.
                handler.cancel();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 处理Javascript的对话框、网站图标、网站标题等等。
         */
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Both branches set the header title. The second branch, taken when useWebTitle is
                // true or from is 0, also shows the header button only for one fixed title and
                // hides it otherwise. For example, from 2 on a page outside the prefix sets only
                // the title and leaves the button as it was.
                if(!useWebTitle&&from !=0){

                    mTitle.setText(title);
                }else {
                    mTitle.setText(title);
                    if (title.equals("积分管理")) {
                        lvHeaderRight.setVisibility(View.VISIBLE);
                    } else {
                        lvHeaderRight.setVisibility(View.INVISIBLE);
                    }
                }

            }
            // 显示进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    // Any value below 100 shows the bar at that value, and 100 hides it. For
                    // example, 40 shows the bar at 40 and 100 hides it until the next load reports
                    // progress.
                    progressBar.setMax(100);
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (newProgress < 100) {
                        progressBar.setProgress(newProgress);
                    } else {
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

        });
        // Page script can reach every @JavascriptInterface method of JsInteration through the
        // global name "jalmebex".
        mWebView.addJavascriptInterface(new JsInteration(), "jalmebex");
    }

    /**
     * 显示框
     */
    private  void showEvaluate() {

        // The dialog is shown first and then given the custom layout, so the findViewById calls
        // below search that layout.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.showevalyate_dialog);
        ImageView iv_delete = (ImageView) dialog.findViewById(R.id.iv_delete);
        TextView tv_goshop = (TextView) dialog.findViewById(R.id.tv_goshop);
        TextView tv_comment = (TextView) dialog.findViewById(R.id.tv_comment);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                String evaluateUrl = "https://app.finhub.example/service/evaluate.jsp";
                bundle.putString("common_url", evaluateUrl);
                // Opens a new instance of this activity on a fixed evaluate URL with no
                // cash_url_from, so from is 0 there, and then this one finishes.
                openActivity(CashUrlActivity.class, bundle);
                finish();
            }
        });
        tv_goshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A market: URI for this package's own listing, started in a new task, after which
                // this screen finishes.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered for two actions in initData and unregistered in onDestroy; matching broadcasts
     * end up in onReceiverCallback.
     */
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
    @Override
    public void initData() {
        //注册广播刷新
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        // Only login-success and logout-success actions are registered, so onReceiverCallback sees
        // nothing else.
        filter.addAction("com.tzb.mobile.login.success");
        filter.addAction("com.tzb.mobile.logout.success");
        localBroadcastManager.registerReceiver(receiver, filter);


        // Offline, only the 404 asset loads; mUrlFilter is not created and loadUrl is not called.
        if (!CommonUtils.isNetworkAvailable(this)) {
            mWebView.loadUrl("file:///android_asset/404.html");
        } else {
            mUrlFilter = new UrlFilter(this);
            loadUrl();
        }
    }

    private void loadUrl() {
        // The extras are read again on each call, and onStart and onBackPressed also call this
        // method, so each load encrypts the map with the token current at that moment.
        map = (HashMap<String, String>) getIntent().getSerializableExtra("common_map");
        data = CommonUtils.encryptUrl(map, TzbApplication.token);
        mUrl = getIntent().getExtras().getString("common_url");
        // A missing common_url falls back to the 404 asset, which still gets the version parameter
        // added.
        if (mUrl == null) {
            mUrl = "file:///android_asset/404.html";
        }
        mUrl =CommonUtils.appendUrl(mUrl, "version", getResources().getString(R.string.version_name));
        // With empty data the versioned URL loads as is; otherwise the encrypted string is added
        // after '&' as more query text.
        if (CommonUtils.isNull(data)) {
            mWebView.loadUrl(mUrl);
        }else {
            mWebView.loadUrl(mUrl+"&"+data);
        }
        logUtil.e("TAG","CashUrl  Resume:"+mUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commurl;
    }

    @Override
    public void goIndex(int tab) {
        // Tells the main screen which tab to show through a local broadcast, then returns the
        // stack to MainActivity; goTouzi does the same.
        Intent intent = new Intent("com.tzb.mobile.tab.index");
        intent.putExtra("com.tzb.mobile.tab.index.value", tab);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // 根据大tab的tag名字进行判断
        mApplication.popToActivity(MainActivity.class.getName());
    }

    @Override
    public void goCenter() {
        mApplication.popToActivity(MainActivity.class.getName());
    }
    
    @Override
    public void goNextActivity(Class<?> intentClass, Bundle bundle) {
        // A null bundle becomes an empty one so that the entry code from this screen's
        // outputBundle can be passed on to the next activity.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // 将别人传过来的值传递给下一个Activity
        bundle.putInt("cash_url_from", outputBundle.getInt("cash_url_from"));
        openActivity(intentClass, bundle);
    }
    
    @Override
    public void finishBefore(Class<?> terminiClass, Class<?> exceptClass) {
        // With no target class the entry code decides: profile returns to MainActivity, borrow
        // detail stays, open-third finishes, and any other entry does nothing. With a target class
        // the stack returns to it, keeping exceptClass when one is given.
        if (terminiClass == null) {
            if (from == FROM_PROFILE) {
                mApplication.popToActivity(MainActivity.class.getName());
            } else if (from == FROM_BORROW_DETAIL) {
                // 借款详情入口不关闭页面
            } else if (from == FROM_OPEN_THIRD) {
                finish();
            }
        } else {
            if (exceptClass != null) {
                mApplication.popToActivityExcept(terminiClass.getName(), exceptClass.getName());
            } else {
                mApplication.popToActivity(terminiClass.getName());
            }
        }
    }

    @Override
    public void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no permission,
        // unlike callPhone's ACTION_CALL.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing on this activity when the
        // dialer opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // After a success, profile, charge and cash-out entries return to MainActivity. These
        // checks do not return, so the WebView history handling below still runs after them.
        if (from == FROM_PROFILE && isSuccess) {
            mApplication.popToActivity(MainActivity.class.getName());
        } else if (from == FROM_BORROW_DETAIL && isSuccess) {
            // 借款详情成功后不做处理
        } else if (from == FROM_REPAY && isSuccess) {
            // 还款成功后不做处理
        } else if (from == FROM_CHARGE && isSuccess) {
            mApplication.popToActivity(MainActivity.class.getName());
        } else if (from == FROM_TIXIAN && isSuccess) {
            mApplication.popToActivity(MainActivity.class.getName());
        }
        System.out.println("当前url is :---"+mWebView.getUrl());
        // With page history, URLs under the first two prefixes leave through the default back
        // handling, the order list reloads the original URL, another prefix finishes the activity,
        // and any other page goes back one step.
        if (mWebView.canGoBack()) {

            if(mWebView.getUrl().startsWith("https://app.finhub.example/service/jfhome")||mWebView.getUrl().startsWith("https://app.finhub.example/service/loading.jsp")){
                super.onBackPressed();
                return;
            }
            if(mWebView.getUrl().startsWith("https://app.finhub.example/service/myOrderList")){
                loadUrl();
            }else if(mWebView.getUrl().startsWith("https://app.finhub.example/service/jfindex")){
                 finish();
            }else {

                mWebView.goBack();
            }
        } else {
            // With no history the default back handling runs.
            super.onBackPressed();
        }

    }

    @Override
    public void goShare() {
        // Only a logged-in user gets the progress dialog and the share request; the response
        // arrives in onRequestSuccess.
        if (CommonUtils.isLogin(this, false, false, true)){
            showProgressDialog("加载数据...");
            ShareReqVo mShareReqVo = new ShareReqVo();
            mShareReqVo.setShareType(1);
            sendPostGsonRequest("https://app.finhub.example/service/share",mApplication.getToken(),mShareReqVo, ShareResVo.class);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Only a response whose tag equals the MD5 of the share URL is handled here; other tags
        // pass through.
        if(EncryptUtil.MD5("https://app.finhub.example/service/share").equals(tag)){
            ShareResVo shareResVo = (ShareResVo) obj;
            if (shareResVo.getCode() == 0) {
                shareUrl = shareResVo.getShareUrl();
                content = shareResVo.getShareContent();//分享内容
                title = shareResVo.getShareTitle();//分享标题
                shareImgUrl = shareResVo.getShareImgUrl();
                int isNeed = shareResVo.getIsNeedUserCode();
                // A non-zero flag adds the invite segment. For example, shareUrl S with user code
                // abc becomes S/_abc/, and with no code it becomes S/_/.
                if (isNeed!=0){//0:不需要添加邀请码;1:需要添加
                    if (TzbApplication.userCode!=null&&!TextUtils.isEmpty(TzbApplication.userCode)){
                        shareUrl=shareUrl+"/_"+ TzbApplication.userCode+"/";
                    }else {
                        shareUrl=shareUrl+"/_/";
                    }
                }
                showShare();
            } else {
                // A non-zero response code shows a toast and no share panel.
                showShortToast("分享失败，请稍后重试");
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        // A failed request only closes the progress dialog; no message is shown.
        dismissProgressDialog();
    }

    @Override
    public void goRegister(String tag, String str) {
        // The two known tags fill inputBundle with a title, content and button texts, with an
        // empty left button; other tags leave it unchanged. RegisterActivity then opens only if
        // the user is not logged in.
        if (tag.equalsIgnoreCase("818")) {
            inputBundle.putString("title","温馨提示：");
            inputBundle.putString("content",str);
            inputBundle.putString("buttonLeft","");
            inputBundle.putString("buttonRight","知道了");
        } else if (tag.equalsIgnoreCase("dx")) {
            inputBundle.putString("title","温馨提示：");
            inputBundle.putString("content","您已注册过投吧账户，本活动只限于从活动页面进入注册成功的江苏电信用户获得流量噢！");
            inputBundle.putString("buttonLeft","");
            inputBundle.putString("buttonRight","知道了");
        }
        if(!CommonUtils.isLogin(this,false,false,false)){
            openActivity(RegisterActivity.class);
        }
    }
    
    @Override
    public void goTouzi(int tab) {
        Intent intent = new Intent("com.tzb.mobile.tab.index");
        intent.putExtra("com.tzb.mobile.tab.index.value", tab);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // 根据大tab的tag名字进行判断
        mApplication.popToActivity(MainActivity.class.getName());
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        String action = intent.getAction();
        // Logout closes the screen. For login, a ticket-list page loads mUrl plus a new encrypted
        // string holding only the token, and any other page reloads. If data carries userToken=,
        // that value is then swapped for the current token and mUrl&data loads in place of that
        // reload. For example, a=1&userToken=old&b=2 becomes a=1&userToken=NEW&b=2. History is
        // cleared before the new loads, so back cannot return to pages opened with the old token.
        if ("com.tzb.mobile.logout.success".equals(intent.getAction())) {
            closeActivity();
        } else {

            logUtil.e("TAG","cashURL"+action);
            //根据广播修改信息
            if (intent.getAction().equals(action)) {
                if (mWebView.getUrl().contains("listOfTicket")) {
                    //券列表页面用新的token重新加载
                    mWebView.clearHistory();
                    mWebView.loadUrl(mUrl+"&"+CommonUtils.encryptUrl(null,mApplication.getToken()));
                }else {
                    mWebView.reload();
                }
                if (data != null && data.contains("userToken=")) {
                    mWebView.clearHistory();
                    data=data.replaceAll("userToken=[^&]*", Matcher.quoteReplacement("userToken="+TzbApplication.token));
                    mWebView.loadUrl(mUrl + "&" + data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs; page reloads are done in onStart.
        logUtil.e("TAG","CashUrl  Resume");

    }

    /**
     * 用于网页与原生进行交互
     */
    public class JsInteration {
        /**
         * 打开新的activity
         */
        @JavascriptInterface
        public void openNewActivity(int type, String mode, String param) {
            // For type 1, borrowDetail opens the loan page with param as its id and closes this
            // screen, ignoring quick repeat taps. myBank shows the dialog on the main thread. Any
            // other mode parses param as a JSON object into a map for JsModeFilter. For type 0,
            // param is passed as it is, and other types are ignored.
            if (type == 1) {
                Gson gson = new Gson();
                if ("borrowDetail".equals(mode)) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        inputBundle.putString("id", param);
                        openActivity(LoanDetailPayActivity.class, inputBundle);
                        closeActivity();
                    }
                } else if ("myBank".equals(mode)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showOpenBankDialog();
                        }
                    });
                }else {
                    HashMap<String, String> map = gson.fromJson(param, HashMap.class);
                    JsModeFilter.openNewActivity(CashUrlActivity.this, type, mode, map);
                }
            } else if (type == 0) {
                JsModeFilter.openNewActivity(CashUrlActivity.this, type, mode, param);
            }
        }

        /**
         * 关闭当前第三方界面
         */
        @JavascriptInterface
        public void closeThird() {
            // Lets the page close this screen.
            closeActivity();
        }

        /**
         * 充值、提现等成功后由网页调用，按入口发送对应的成功广播
         */
        @JavascriptInterface
        public void doAndroidSuccess() {
            // isSuccess changes the back-press branches for every entry. Only borrow detail,
            // repay, open-third and invest send a broadcast, and open-third also sets the global
            // isOpen flag.
            isSuccess = true;
            if (from == FROM_BORROW_DETAIL) {
                Intent intent = new Intent();
                intent.setAction("com.tzb.mobile.opendj.success");
                LocalBroadcastManager.getInstance(CashUrlActivity.this).sendBroadcast(intent);
            } else if (from == FROM_REPAY) {
                Intent intent = new Intent();
                intent.setAction("com.tzb.mobile.repay.success");
                LocalBroadcastManager.getInstance(CashUrlActivity.this).sendBroadcast(intent);
            } else if (from == FROM_OPEN_THIRD) {
                TzbApplication.isOpen = true;
                Intent intent = new Intent();
                intent.setAction("com.tzb.mobile.open.success");
                LocalBroadcastManager.getInstance(CashUrlActivity.this).sendBroadcast(intent);
            } else if (from == FROM_INVEST) {
                Intent intent = new Intent();
                intent.setAction("com.tzb.mobile.invest.success");
                LocalBroadcastManager.getInstance(CashUrlActivity.this).sendBroadcast(intent);
            }
        }

        /**
         * 弹出一个Toast，用于告诉用户信息
         */
        @JavascriptInterface
        public void showToast(String msg) {
            // Shows the page's message as a short native toast.
            showShortToast(msg);
        }

        /**
         * 用于前端检查是否已经登录
         */
        @JavascriptInterface
        public String isLogin() {
            // Returns the session token, or an empty string when there is none, so page script can
            // tell whether the user is logged in.
            return TzbApplication.token == null ? "" : TzbApplication.token;
        }

        /**
         * 根据tag跳转登录或开通第三方页面
         */
        @JavascriptInterface
        public void goNext(String tag,String needLoad) {
            // Only the string "1" enables the reload. The flag then stays set until the next
            // goNext call, so every later onStart calls loadUrl.
            if ("1".equals(needLoad)){
                needReload=true;
            }else {
                needReload=false;
            }

            // login clears the token, user, open flag, the three saved preference entries and the
            // request uid, then opens the login screen; the profile entry adds two extras for that
            // screen.
            if (tag.equals("login")){
                //登录
                TzbApplication.token = null;
                TzbApplication.user = null;
                TzbApplication.isOpen = false;
                mSharedPreferencesHelper.remove("tzb_info");
                mSharedPreferencesHelper.remove("is_open");
                mSharedPreferencesHelper.remove("tzb_user_info");

                CommonParam.getInstance().setUid("");

                Intent intent=new Intent();
				if(from==FROM_PROFILE){
					intent.putExtra("from_scoremarket", true);
					intent.putExtra("from_tab", true);
				}
                intent.setClass(CashUrlActivity.this, LoginOrRegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }else if (tag.equals("third")){
                // third opens the open-account screen, then on the main thread stops the current
                // load and goes back one page if it can, since WebView methods must run on that
                // thread.
                Intent intent=new Intent();
                intent.setClass(CashUrlActivity.this, OpenThirdActivity.class);
                startActivity(intent);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.stopLoading();
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        }
                    }
                });
            }

        }
        @JavascriptInterface
        public void callUs(String phone){
            // Without CALL_PHONE the number is kept and permission is requested; the call then
            // happens in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(CashUrlActivity.this,Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED){
                mPendingPhone = phone;
                ActivityCompat.requestPermissions(CashUrlActivity.this,new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }else {
                callPhone(phone);
            }
        }

        @JavascriptInterface
        public void goMyInvestList(){
            // Opens the investment list screen at the page's request.
            openActivity(MyInvestActivity.class);
        }

        @JavascriptInterface
        public void doShareForActivity(String data){
            Gson mGson = new Gson();
            // The same share handling as onRequestSuccess, but the response JSON comes from the
            // page; a non-zero code does nothing.
            ShareResVo shareResVo = mGson.fromJson(data, ShareResVo.class);
            if (shareResVo.getCode() == 0) {
                shareUrl = shareResVo.getShareUrl();
                content = shareResVo.getShareContent();
                title = shareResVo.getShareTitle();
                shareImgUrl = shareResVo.getShareImgUrl();
                int isNeed = shareResVo.getIsNeedUserCode();
                if (isNeed!=0){
                    if (TzbApplication.userCode!=null&&!TextUtils.isEmpty(TzbApplication.userCode)){
                        shareUrl=shareUrl+"/_"+TzbApplication.userCode+"/";
                    }else {
                        shareUrl=shareUrl+"/_/";
                    }
                }
                showShare();
            }
        }

        @JavascriptInterface
        public void goEvaluate(){
            //弹出评论提高用户
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showEvaluate();
                }
            });

        }

        @JavascriptInterface
        public void goShop(){
            // Whatever is saved under the goshop preference is passed as the url extra to
            // ScoreMarketActivity.
            String goshop = mSharedPreferencesHelper.getString("goshop");
            Intent market=new Intent(CashUrlActivity.this, ScoreMarketActivity.class);
            market.putExtra("url",goshop);
            startActivity(market);
        }

    }

    private void showShare() {

        // Sets up the share panel from the saved fields. The text is content followed directly by
        // shareUrl with no separator, so content C and URL U give CU.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);

        oks.setTitleUrl(shareUrl);

        oks.setText(content +shareUrl);

        oks.setUrl(shareUrl);

        oks.setImageUrl(shareImgUrl);

        oks.setComment(content);

        oks.setSite(getString(R.string.app_name));

        oks.setSiteUrl(shareUrl);

        oks.show(this);

    }
    /**
     * 拨打电话
     */
    private void callPhone(String phoneNumber){
        // ACTION_CALL starts the call at once; it is reached only when CALL_PHONE is already
        // granted or has just been granted.
        Intent phone=new Intent();
        phone.setAction(Intent.ACTION_CALL);
        phone.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the request code matches, the first result is a grant and a number is
        // pending. The number is cleared in every case, so a denied request leaves nothing for a
        // later grant.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mPendingPhone != null) {
            callPhone(mPendingPhone);
        }
        mPendingPhone = null;
    }

    /**
     * 开通银行存管Dialog
     */
    private void showOpenBankDialog() {
        // The dialog has no title bar and ignores touches outside it; it closes through the close
        // button or through next, which opens OpenBankActivity first.
        final Dialog dialog = new Dialog(CashUrlActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_open_bankl_dialog);
        dialog.setCanceledOnTouchOutside(false);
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


    @Override
    protected void onStart() {
        super.onStart();
        logUtil.e("TAG","CashUrl  Start");
        // Reloads while goNext has left needReload set, picking up the current token after the
        // user returns from login or another screen.
        if (needReload)
            loadUrl();
    }
}
