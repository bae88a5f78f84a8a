/*
 * Shows one site message's detail. setHeader reads the message id from the Intent, initData posts
 * a detail request, and onRequestSuccess fills the three text views. The title and publish time
 * come from the launching Intent, and only the content comes from the response. initData uses
 * mJsMap with one service when it is set, and otherwise sends the MSG_ID extra to another.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.NoticeDetailResVo;

import java.util.HashMap;

/**
 * 站内信详情
 */
public class MsgDetailActivity extends AppBaseActivity implements LoadingView.LoadingRefreshLister {

    private TextView mTitle_tv, mPubdate_tv, mContent_tv;
    String msgId, isRead;

    @Override
    protected void setHeader() {
        super.setHeader();
        mTitle.setText("站内信");
        Bundle mBundle = getIntent().getExtras();
        msgId = getIntent().getStringExtra("MSG_ID");
        // getExtras returns null when the Intent carries no extras, so isRead stays null in that
        // case.
        isRead = mBundle != null ? mBundle.getString("msg_isread") : null;
    }

    @Override
    public void initViews(Context context, View root) {
        mTitle_tv = (TextView) findViewById(R.id.activity_msg_detail_title);
        mPubdate_tv = (TextView) findViewById(R.id.activity_msg_detail_pubdate);
        mContent_tv = (TextView) findViewById(R.id.activity_msg_detail_content);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        if (mJsMap != null) {
            sendPostGsonRequest("https://app.lender.example/service/siteMessageDetail", mApplication.getToken(), mJsMap, NoticeDetailResVo.class);
        } else {
            // With neither mJsMap nor an id, no request is sent; only a toast appears and the text
            // views keep their layout contents.
            if (!CommonUtils.isNull(msgId)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("noticeId", msgId);
                sendPostGsonRequest("https://app.lender.example/service/watchNoticeDetail", mApplication.getToken(), map, NoticeDetailResVo.class);
            } else {
                showShortToast("网络异常");
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        NoticeDetailResVo mResVo = (NoticeDetailResVo) obj;
        logUtil.e("TAG", "dddddddddddddddd" + mResVo.toString());
        // Code 0 counts as success; any other code shows the response's message and leaves the
        // views unchanged.
        if (mResVo.getCode() == 0) {
            mTitle_tv.setText(CommonUtils.setNull2Empty(getIntent().getStringExtra("title")));
            // A missing time extra defaults to 0, which is still passed to transferLongToDateTime
            // and displayed.
            mPubdate_tv.setText(DateUtils.transferLongToDateTime(getIntent().getLongExtra("time", 0)));
            mContent_tv.setText(CommonUtils.setNull2Empty(mResVo.getArticleContent()));
        } else {
            showShortToast(mResVo.getMessage());
        }
    }

    /**
     * A refresh from the loading view reruns initData, which sends the same request again.
     */
    @Override
    public void doRefresh() {
        initData();
    }
}
