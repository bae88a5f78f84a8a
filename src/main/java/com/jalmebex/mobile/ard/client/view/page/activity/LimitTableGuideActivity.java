/*
 * Shows an HTML string passed in the launching Intent under "limit_content" in a WebView, with a
 * fixed title and a close icon that finishes the activity. Before showing it, it sets a per-user
 * boolean flag in mSP to false, keyed by the user's stored phone number. The views are looked up
 * in initData rather than bound by annotation.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;

/**
 * 充值限额表
 */
public class LimitTableGuideActivity extends TzbActivity {
    private TextView tvTitle;
    private ImageView ivClose;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_limit_table_guide;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        tvTitle=(TextView)findViewById(R.id.tv_dialog_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        webView = (WebView) findViewById(R.id.webView);

        String limitContent=getIntent().getStringExtra("limit_content");
        //以用户手机号为键记录标记
        String telNo=mSP.getString("user_tel");
        // The phone number itself is the key, so each user who has signed in on the device keeps a
        // separate flag, and opening this screen sets the current user's flag to false.
        mSP.putBoolean(telNo,false);

        tvTitle.setText("充值限额表");
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(true); //垂直显示

        WebSettings setting = webView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        // Appends "/jalmebex-v" and the version_name resource to the default user agent, so the
        // server can tell requests from this app.
        setting.setUserAgentString(setting.getUserAgentString()+"/jalmebex-v"+getResources().getString(R.string.version_name));
        // With a null base URL the content is loaded as about:blank, so relative links in the HTML
        // have no base to resolve against.
        webView.loadDataWithBaseURL(null,limitContent,"text/html","UTF-8",null);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
