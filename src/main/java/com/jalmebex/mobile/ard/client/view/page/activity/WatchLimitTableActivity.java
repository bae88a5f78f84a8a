/*
 * Shows the latest investment limit article in a WebView hosted by a pull-to-refresh container
 * whose pulling is turned off. initData binds the header, configures the WebView and sends the
 * article request with the session token. onRequestSuccess wraps the returned title and add time
 * in a styled HTML header, appends the article body and loads the result, or shows the server
 * message on a non-zero code.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.NoticeDetailResVo;

/**
 * 投资限额表
 */

public class WatchLimitTableActivity extends TzbActivity {
    private TextView tvTitle;
    private LinearLayout btnBack;
    private PullToRefreshWebView2 mRefreshWebView;
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_limit_table;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        tvTitle = (TextView) findViewById(R.id.tv_header_title);
        btnBack = (LinearLayout) findViewById(R.id.lv_header_left);
        mRefreshWebView = (PullToRefreshWebView2) findViewById(R.id.activity_commurl_refresh);
        tvTitle.setText("投资限额表");
        // With pulling disabled the container only hosts the WebView, and the page is never
        // reloaded by a gesture.
        mRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        //获取WebView
        mWebView = mRefreshWebView.getRefreshableView();
        //关闭水平滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(true);
        WebSettings setting = mWebView.getSettings();
        // Resources the article references are fetched from the network on each load rather than
        // taken from cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持javaScript
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);

        setting.setDefaultTextEncodingName("UTF-8");
        // onRequestSuccess handles the reply and casts it without checking the URL, since this is
        // the only request the screen sends.
        sendPostGsonRequest("https://app.lending-service.example/service/watchLatestLimitArticle", mApplication.getToken(),null, NoticeDetailResVo.class);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestSuccess(String responseURL, Object responseObject) {
        super.onRequestSuccess(responseURL, responseObject);
        NoticeDetailResVo mResVo = (NoticeDetailResVo) responseObject;
        if (mResVo.getCode() == 0){
            // The h1 style lists font-size twice and the later 16px wins over 18px; the add time
            // is formatted by DateUtils and shown right-aligned under the title.
            String title ="<h1 style=\"font-weight:normal;font-size:18px;text-align:center;color:#3d4245;font-size:16px\">" + CommonUtils.setNull2Empty(mResVo.getTitle())+ "</h1><p style=\"text-align:right;font-size:12px;color:#cccccc;\">" + DateUtils.transferLongToDateTime(mResVo.getAddTime()) + "</p>";
            // With a null base URL, relative links and images in the article have no origin to
            // resolve against.
            mWebView.loadDataWithBaseURL(null,title+CommonUtils.setNull2Empty(mResVo.getArticleContent()), "text/html", "utf-8", null);
        }else {
            showShortToast(mResVo.getMessage());
        }
    }
}
