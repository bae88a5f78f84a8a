/*
 * Shows one notice as HTML in a web view. setHeader reads the notice id from the launching intent,
 * and initData posts it with the user's token. onRequestSuccess builds a small styled header from
 * the title and time, prepends it to the article body and loads the result. doRefresh, used by the
 * loading view's retry, repeats the same request.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.NoticeDetailResVo;

import java.util.HashMap;

public class NoticeWebDetailActivity extends AppBaseActivity implements LoadingView.LoadingRefreshLister{
    private PullToRefreshWebView2 mRefreshWebView;
    private WebView mWebView;
    /**
     * Notice id from the intent extra msg_id; it is null when the extra is absent, and then no
     * request is sent.
     */
    private String mSiteArticle;
    private String noticeId;

    @Override
    protected void setHeader() {
        super.setHeader();
        mTitle.setText("公告");
        mSiteArticle = getIntent().getStringExtra("msg_id");
    }

    @Override
    public void initViews(Context context, View root) {
        this.mRefreshWebView = (PullToRefreshWebView2) findViewById(R.id.activity_commurl_refresh);
        // Pulling is disabled; the refresh container only hosts the web view.
        mRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.mWebView = mRefreshWebView.getRefreshableView();
        this.mWebView.setHorizontalScrollBarEnabled(false);
        this.mWebView.setVerticalScrollBarEnabled(true);
        WebSettings setting = mWebView.getSettings();
        // Resources are loaded from the network without using the cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        // Relies on setHeader having stored the id first; without an id, only a toast is shown.
        if (mSiteArticle != null) {
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("noticeId", mSiteArticle);
            sendPostGsonRequest("https://api.example/service/watchNoticeDetail", mApplication.getToken(), map, NoticeDetailResVo.class);
        } else {
            showShortToast("网络异常");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        NoticeDetailResVo mResVo = (NoticeDetailResVo) obj;
        if (mResVo.getCode() == 0) {
            // The title is centred and the time right-aligned in grey, using inline styles because
            // the markup built here has no stylesheet of its own.
            String title = "<h1 style=\"font-weight:normal;font-size:18px;text-align:center;color:#3d4245;font-size:16px\">"+CommonUtils.setNull2Empty(mResVo.getTitle())+"</h1>"
                    +"<p style=\"text-align:right;font-size:12px;color:#cccccc;\">"+ DateUtils.transferLongToDateTime(mResVo.getAddTime())+"</p>";
            // The header markup goes in front of the article body, and both are loaded as
            // text/html in utf-8 with no base URL.
            mWebView.loadDataWithBaseURL(null, title+CommonUtils.setNull2Empty(mResVo.getArticleContent()), "text/html", "utf-8", null);
        } else {
            // A non-zero code leaves the web view as it was and shows the server message.
            showShortToast(mResVo.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_web;
    }

    @Override
    public void doRefresh() {
        initData();
    }
}
