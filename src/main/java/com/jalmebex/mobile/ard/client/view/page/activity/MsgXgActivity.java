/*
 * Shows one announcement or news item, chosen by the int "type" in outputBundle. Type 2 fills
 * three TextViews from the bundle's title, content and addTime. Type 5 requests the notice by id
 * and renders its HTML in a WebView. getLayoutId, setHeader, initViews and initData each switch on
 * the same type, so the chosen layout must contain the views the later steps look up. Any type
 * other than 2 gets the web layout, but only type 5 sets up the WebView and loads data.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.client.view.widget.webview.PullToRefreshWebView;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.NoticeDetailResVo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class MsgXgActivity extends AppBaseActivity implements LoadingView.LoadingRefreshLister {
    private WebView mWebView;//显示文章内容的webView控件
    private PullToRefreshWebView mRefreshWebView;//监听到手机行为的webView控件
    /**
     * Looked up and filled only for type 2.
     */
    private TextView tv_msgxg_title, tv_msgxg_addtime, tv_msgxg_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setHeader() {
        super.setHeader();
        // Types other than 2 and 5 keep whatever title the base setHeader set.
        switch (outputBundle.getInt("type")) {
            case 2:
                mTitle.setText("公告");
                break;
            case 5:
                mTitle.setText("资讯");
                break;
        }
    }

    @Override
    public void initViews(Context context, View root) {
        switch (outputBundle.getInt("type")) {
            case 2:
                tv_msgxg_title = (TextView) findViewById(R.id.tv_msgxg_title);
                tv_msgxg_addtime = (TextView) findViewById(R.id.tv_msgxg_addtime);
                tv_msgxg_content = (TextView) findViewById(R.id.tv_msgxg_content);
                break;
            case 5:
                mRefreshWebView = (PullToRefreshWebView) findViewById(R.id.activity_commurl_refresh);
                // DISABLED turns off the pull gesture; the wrapper is used only to supply the
                // WebView.
                mRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
                mWebView = mRefreshWebView.getRefreshableView();
                mWebView.setHorizontalScrollBarEnabled(false); //设定滚动条的启用状态
                mWebView.setVerticalScrollBarEnabled(true);
                // These settings apply to the HTML string loaded in onRequestSuccess.
                WebSettings setting = mWebView.getSettings();
                setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                setting.setJavaScriptEnabled(true);
                setting.setLoadWithOverviewMode(true);
                setting.setDefaultTextEncodingName("UTF-8");
                break;
        }
    }

    @Override
    public void bindListener() {
        int type = outputBundle.getInt("type");
        switch (type) {
            case 2:
                break;
            case 5:
                break;
        }
    }

    @Override
    public void initData() {
        int type = outputBundle.getInt("type");
        switch (type) {
            case 2:
                tv_msgxg_title.setText(outputBundle.getString("title"));
                tv_msgxg_content.setText(outputBundle.getString("content"));
                // addTime is read as epoch milliseconds. A missing key reads as 0 and is formatted
                // in the device's default locale and time zone.
                tv_msgxg_addtime.setText("" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(outputBundle.getLong("addTime")));
                break;
            case 5:
                HashMap<String, String> map = new HashMap<>();
                // The bundle's id is sent as noticeId, and the reply is handled in
                // onRequestSuccess.
                map.put("noticeId", outputBundle.getString("id"));
                sendPostGsonRequest("https://app.lender.example/service/watchNoticeDetail", mApplication.getToken(), map, NoticeDetailResVo.class);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/watchNoticeDetail"))) {
            NoticeDetailResVo mResVo = (NoticeDetailResVo) obj;
            if (mResVo.getCode() == 0) {
                //设置标题、时间
                String title = "<h1 style=\"font-weight:normal;font-size:18px;text-align:center;color:#3d4245;font-size:16px\">" + CommonUtils.setNull2Empty(mResVo.getTitle()) + "</h1><p style=\"text-align:right;font-size:12px;color:#cccccc;\">" + DateUtils.transferLongToDateTime(mResVo.getAddTime()) + "</p>";
                // The heading is prepended to the article body and loaded with no base URL.
                mWebView.loadDataWithBaseURL(null, title + CommonUtils.setNull2Empty(mResVo.getArticleContent()), "text/html", "utf-8", null);
            } else {
                showShortToast(mResVo.getMessage());
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // No handling beyond the base class, so a failed type-5 request leaves the WebView empty.
        super.onRequestFail(tag, e);
    }

    @Override
    public int getLayoutId() {
        int type = outputBundle.getInt("type");
        // For example, type 2 gives activity_msgxg, while type 5 or any other value gives
        // activity_notice_web.
        return type == 2 ? R.layout.activity_msgxg : R.layout.activity_notice_web;
    }

    @Override
    public void doRefresh() {
        // Re-runs initData: type 5 sends the detail request again, and type 2 sets the same texts
        // again.
        initData();
    }
}
