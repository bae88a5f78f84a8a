/*
 * Abstract app activity built on MosBaseActivity. onCreate reads the "param" and "element" extras,
 * starts Fresco, inflates the layout from getLayoutId, binds views, then calls setupComponent and
 * initData in that order. It also hooks analytics into resume and pause and the push service into
 * pause, and shows a shared progress dialog.
 */
package com.jalmebex.mobile.ard.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.android.tpush.XGPushManager;
import com.jalmebex.mobile.ard.client.view.widget.LoadProgressDialog;
import com.jalmebex.mobile.ard.lib.api.activity.MosBaseActivity;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 基Activity(继承自MosBaseActivity,加入若干自己的功能)
 */
public abstract class TzbActivity extends MosBaseActivity implements IInitView {

    /**
     * 获取携带的参数
     */
    public HashMap<String, String> mJsMap;
    /**
     * 应用配置信息
     */
    public TzbApplication mApplication;
    public JsModeFilter.Element element;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read only after super.onCreate has run; the null check covers launches
        // with no extras, leaving both fields null.
        if (outputBundle != null) {
            // Unchecked cast: the "param" extra must be a serialized HashMap of strings, or a
            // ClassCastException is thrown here.
            mJsMap = (HashMap<String, String>) outputBundle.getSerializable("param");
            element = (JsModeFilter.Element) outputBundle.getSerializable("element");
        }
        // Fresco has to be initialized before setContentView, because drawee views in the layout
        // need it when they inflate.
        Fresco.initialize(mContext);
        mApplication = (TzbApplication) getApplication();
        setContentView(getLayoutId());
        // Binding after setContentView lets ButterKnife find the inflated views; setupComponent
        // and initData then run with those fields set.
        ButterKnife.bind(this);
        setupComponent();
        initData();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics session covers the time
        // the activity is in front.
        MobclickAgent.onResume(mContext); //同步友盟统计
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // Clears any pending toast, then finishes, replacing the default back handling.
        cancleToast();
        closeActivity();
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
    }

    @Override
    public void onBroadcastReceiver(Context context, String tag, Intent intent) {
        super.onBroadcastReceiver(context, tag, intent);
        intent.getAction();
    }



    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
        // The push service is told the activity stopped whenever it pauses, not only when it
        // stops.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**
     * 开启进度条
     */
    public void openProgress() {
        // The dialog comes from getInstanse keyed by this context, and closeProgress dismisses the
        // one it returns.
        LoadProgressDialog.getInstanse(mContext).show();
    }

    public void closeProgress() {
        LoadProgressDialog.getInstanse(mContext).dismiss();
    }
}
