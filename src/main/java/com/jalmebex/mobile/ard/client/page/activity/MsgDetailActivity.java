/*
 * Loads one site message and shows its title, send time and content. setupTitle reads msg_id and
 * msg_isread from the intent extras. initData sends the siteMessageDetail request with
 * requestParams when present, or otherwise with a map built from those two values. Pull-to-refresh
 * calls initData again. onRequestSuccess fills the three text views on code 0 and otherwise shows
 * the server message.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.vo.res.MsgDetailResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteMessage;

import java.util.HashMap;

/**
 * 消息详情界面
 */
public class MsgDetailActivity extends AppBaseActivity implements RefreshListener {
    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    String           messageId;
    String           isRead;

    @Override
    public void bindViews(Context context, View v) {
        titleText = (TextView) findViewById(R.id.title_text);
        timeText = (TextView) findViewById(R.id.time_text);
        contentText = (TextView) findViewById(R.id.content_text);
    }

    @Override
    public void onRequestSuccess(String successUrl, Object resultObject) {
        super.onRequestSuccess(successUrl, resultObject);

        // Every success is handled as a detail response. Any non-zero code shows the server
        // message and keeps whatever text the views already had.
        MsgDetailResVo res = (MsgDetailResVo)resultObject;
        if (res.getCode() == 0) {
            SiteMessage detail = res.getDetail();

            titleText.setText(CommonUtil.formatText(detail.getTitle()));
            timeText.setText(DateUtil.format(detail.getSendTime()));
            contentText.setText(CommonUtil.formatText(detail.getContent()));
        } else {
            showToast(res.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleView.setText("站内信");

        // Both extras are kept as strings; msg_isread is later sent under the key "isReader".
        Bundle bundle = getIntent().getExtras();
        messageId =bundle.getString("msg_id");
        isRead =bundle.getString("msg_isread");
    }

    @Override
    public void setListeners() {
        refreshView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
      // Refresh repeats the first load, with the same choice between requestParams and the extras.
      initData();
    }

    @Override
    public void initData() {
        // requestParams takes priority. The map is built only when both extras are non-blank;
        // otherwise no request is sent and a "network error" toast is shown.
        if (requestParams != null) {
            sendRequest("https://app.service.example/service/siteMessageDetail",UserSession.getToken(), requestParams, MsgDetailResVo.class);
        } else if ((!CommonUtil.isBlank(messageId)) &&
                   (!CommonUtil.isBlank(isRead))) {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("messageId", messageId);
            requestMap.put("isReader", isRead);
            sendRequest("https://app.service.example/service/siteMessageDetail", UserSession.getToken(), requestMap,MsgDetailResVo.class);
        } else {
            showToast("网络异常");
        }
    }
}
