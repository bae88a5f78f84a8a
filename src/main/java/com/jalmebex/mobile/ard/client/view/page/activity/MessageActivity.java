/*
 * Shows one message passed in through the launching Intent and picks one of two layouts by the
 * stype extra. For stype 2 the title, time and content go into plain text views in lay1. For stype
 * 5 they are assembled into one HTML page shown in the WebView in lay2. Any other stype changes
 * neither layout's visibility, and the header's left row closes the screen.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MessageActivity extends TzbActivity  {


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
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.lay_1)
    LinearLayout lay1;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.lay_2)
    LinearLayout lay2;


    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {

        // Attached before the body is filled, so the back row is set up whichever stype arrives.
        initListener();


        // A missing stype extra defaults to 2, so callers that send none get the plain-text
        // layout.
        int stype = getIntent().getIntExtra("stype", 2);
        String title = getIntent().getStringExtra("title");
        String time = getIntent().getStringExtra("time");
        String content = getIntent().getStringExtra("content");


        if (stype == 2) {
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.GONE);
            tvHeaderTitle.setText("消息");

            tvTitle.setText(title);
            tvTime.setText(time);
            tvContent.setText(content);
        }
        // A separate if, not else-if; stype holds one value, so at most one branch runs.
        if (stype == 5) {
            lay1.setVisibility(View.GONE);
            lay2.setVisibility(View.VISIBLE);

            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            String ua = webSettings.getUserAgentString();
            // Appends the app's version_name to the WebView's default agent, giving the default
            // string followed by "/jalmebex-v" and the version name.
            webSettings.setUserAgentString(ua + "/jalmebex-v" + getResources().getString(R.string.version_name));
            webSettings.setDefaultTextEncodingName("UTF-8");// 设置编码
            webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件

            // 标题居中，时间居中斜体，正文左对齐
            String notice1 = "<h1 style=font-weight:normal;font-size:16px;text-align:center>" + TextUtils.htmlEncode(String.valueOf(title)) + "</h1>" +
                    "<p style=font-weight:normal;font-size:12px;text-align:center><i>" + TextUtils.htmlEncode(String.valueOf(time)) + "</i></p>" +
                    "<div style=text-align:left;font-size:16px;color:#3d4245;>" + content + "</div>";
            // String.valueOf turns a null title or time into the text "null" before htmlEncode
            // escapes it, while content is inserted as given, so any HTML in it is rendered.
            webView.loadDataWithBaseURL("about:blank", notice1, "text/html", "utf-8", null);
        }

    }


    /**
     * A click on the header's left row finishes the activity and returns to the previous screen.
     */
    private void initListener() {
        lvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private String fmtString(String crm) {
        String notice = "";
        try {
            notice = URLEncoder.encode(crm, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return notice;
    }
}
