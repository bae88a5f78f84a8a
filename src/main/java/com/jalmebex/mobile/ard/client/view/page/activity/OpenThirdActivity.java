/*
 * Presents the entry screen for opening a custody account, with an open button and a not-now
 * button. The open button encrypts the user's token and starts CashUrlActivity with that data, the
 * service URL and the FROM_OPEN_THIRD origin; the not-now button acts like Back. A local broadcast
 * receiver is registered in initViews and unregistered in onDestroy, and it finishes the screen
 * when the open-success action arrives.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;

/**
 * 开通托管账户主页
 */
public class OpenThirdActivity extends AppBaseActivity implements IReceiverListener {
    private Button mOpen_btn;                            //开通托管账户

    private Button mNotOpen_btn;                         //暂不开通托管账户

    /**
     * Given this activity as its listener, so matching broadcasts reach onReceiverCallback.
     */
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
    private LocalBroadcastManager localBroadcastManager = null;

    @Override
    protected void setHeader() {
        super.setHeader();
        mTitle.setText("开通托管账户");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(Context context, View root) {
        mOpen_btn = (Button) findViewById(R.id.activity_openthird_open);
        mNotOpen_btn = (Button) findViewById(R.id.activity_openthird_notopen);

        // LocalBroadcastManager delivers only broadcasts sent within this app's process, so only
        // the app itself can close this screen this way.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tzb.mobile.open.success");
        localBroadcastManager.registerReceiver(receiver, filter); //注册Receiver

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_third;
    }

    @Override
    public void bindListener() {
        mOpen_btn.setOnClickListener(this);
        mNotOpen_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A rapid second tap is dropped entirely, including the base onClick.
        if (!ClickUtil.isFastDoubleClick()) {
            super.onClick(v);
            if (v == mNotOpen_btn) {
                onBackPressed();
            } else if (v == mOpen_btn) {
                // Only the token is encrypted, with no other parameters, and the result travels as
                // common_data.
                String data = CommonUtils.encryptUrl(null, mApplication.getToken());
                Bundle mBundle = new Bundle();
                mBundle.putString("common_data", data);
                mBundle.putString("common_url", "https://app.lender.example/service/openThirdAccount");
                mBundle.putInt("cash_url_from", CashUrlActivity.FROM_OPEN_THIRD);
                openActivity(CashUrlActivity.class, mBundle);
            }
        }
    }

    @Override
    public void onReceiverCallback(Intent intent) {

        if (intent.getAction().equals("com.tzb.mobile.open.success")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initViews. Without it, the manager
        // would keep holding the receiver and, through its listener, this activity.
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
