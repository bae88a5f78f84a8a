/*
 * Base screen that restores the shared login session, builds the page through subclass hooks,
 * wires a common header with back and right buttons, and reacts to request results by hiding the
 * loading view, showing an error or forcing a logout. The static session fields on TzbApplication
 * are written in onSaveInstanceState, read back in resumeFromDestory and cleared when a response
 * code demands a logout. onCreate fixes the order: restore the session, start screen listening,
 * read launch extras, set the layout, bind views, set the header, then call initViews,
 * bindListener and initData. Screen on and off callbacks update a shared screen-off flag.
 */
package com.jalmebex.mobile.ard.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.android.tpush.XGPushManager;
import com.jalmebex.mobile.ard.InitViews;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.presenter.broadcast.ScreenListener;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.lay.EnumResult;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;
import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 继承此类的页面有返回、标题的功能
 */
public abstract class AppBaseActivity extends BaseActivity
        implements InitViews, ScreenListener.ScreenStateListener {
    /**
     * Looked up in setHeader by view_loading, so it is null on layouts without that view; every
     * use checks for null first.
     */
    protected LoadingView mLoadingView;
    protected LinearLayout mLeftLv;
    protected ImageButton mLeftBtn;
    protected TextView mTitle;
    protected ImageButton mTitleImg;
    protected LinearLayout mRightLv;
    protected ImageButton mRightBtn;
    /**
     * Created and started in onCreate and unregistered in onDestroy, so its lifetime matches this
     * activity's.
     */
    private ScreenListener mScreenListener;
    public TzbApplication mApplication;
    protected AppBaseActivity() {

    }

    /**
     * 将底部模块信息传输到模块界面
     */
    public JsModeFilter.Element element;
    /**
     * Filled from the "param" entry of outputBundle in onCreate; it stays null when outputBundle
     * is null.
     */
    public HashMap<String, String> mJsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 其他页面初始化代码
        mApplication = (TzbApplication) this.getApplication();
        // The restore runs before the subclass hooks below, so initViews and initData already see
        // the restored token and user.
        resumeFromDestory(savedInstanceState);
        mScreenListener = new ScreenListener(this);
        // Passing this as the listener routes screen events to onScreenOn, onScreenOff and
        // onUserPresent.
        mScreenListener.begin(AppBaseActivity.this);
        // When outputBundle is null, element stays null too, and onRequestSuccess then marks the
        // login intent with from_tab.
        if (outputBundle != null) {
            mJsMap = (HashMap<String, String>) outputBundle.getSerializable("param");
            // 给其他界面包括模块数据
            element = (JsModeFilter.Element) outputBundle.getSerializable("element");
        }
        // The layout must be set before binding and setHeader, since findViewById finds nothing
        // until content exists.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setHeader();
        initViews(mContext, null);
        bindListener();
        initData();
    }

    /**
     * 方法:resumeFromDestory(Bundle savedInstanceState)
     * 说明:恢复销毁数据
     *
     * @param savedInstanceState
     */
    private void resumeFromDestory(Bundle savedInstanceState) {
        // On a first launch the bundle is null and the static fields keep their current values.
        // The keys match those written in onSaveInstanceState, and an absent user_type reads as 0.
        if (savedInstanceState != null) {
            TzbApplication.isOpen = savedInstanceState.getBoolean("user_isopen", false);
            TzbApplication.token = savedInstanceState.getString("user_token");
            TzbApplication.user = (UserInfo) savedInstanceState.getSerializable("user");
            TzbApplication.mUserType = savedInstanceState.getInt("user_type");
        }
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
        // Umeng session timing starts here and is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(mContext);
        if (null != mRightBtn) {
        }
    }

    /**
     * 方法：onClick(View v)
     * 说明: 如果你的Activity中包含返回按钮或者标题，应调用此方法，如此方法中不包含相关资源，请直接重写onclick方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // A fast second click is dropped entirely, including the call to super.onClick.
        if (!ClickUtil.isFastDoubleClick()) {
            super.onClick(v);
            // Either the header button or the layout around it triggers the same action, so the
            // whole area is clickable.
            if (v == mLeftBtn || v == mLeftLv) {
                doLeftClick();
            } else if (v == mRightBtn || v == mRightLv) {
                doRightClick();
            }
        }
    }

    /**
     * 方法：doRightClick()
     * 说明: 点击右边按钮事件处理
     */
    private void doRightClick() {
        // The right button only shows this toast here; nothing else is started.
        showShortToast("获取规则");
    }

    /**
     * 方法名：doLeftClick()
     * 说明: 点击左边返回按钮事件处理
     */
    private void doLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any pending toast is cancelled before closeActivity runs, and closeActivity replaces the
        // default back behaviour.
        cancleToast();
        closeActivity();
    }

    /**
     * 方法名：onRequestSuccess(String tag, Object obj)
     * 说明: 请求成功或失败处理，成功后针对返回数据进行加载控件状态设置
     */
    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        dismissProgressDialog();
        // The cast throws ClassCastException if obj is not a DataEntity. Only a non-null entity
        // with code 0 counts as success, so a null entity or any other code takes the error
        // branch.
        DataEntity mEntity = (DataEntity) obj;
        if (mEntity != null && mEntity.getCode() == 0) {
            if (mLoadingView != null) {
                mLoadingView.setGone();
            }
        } else {
            showErr();
            // Logout happens only for codes that EnumResult.exit accepts. For other nonzero codes
            // the error view is shown and the session is kept.
            if (mEntity != null && EnumResult.exit(mEntity.getCode())) {
                // Token或用户丢失时跳转到登录页面
                // UserInfo用于界面判断，token在请求参数中统一设置
                TzbApplication.token = null;
                // The static session and the stored preferences are cleared together, so a later
                // resumeFromDestory cannot bring back a half-cleared login.
                TzbApplication.user = null;
                TzbApplication.isOpen = false;
                // 清空文件中保存用户信息
                mSharedPreferencesHelper.remove("tzb_info");
                mSharedPreferencesHelper.remove("is_open");
                mSharedPreferencesHelper.remove("tzb_user_info");
                // 清空请求参数中接收到的uid
                CommonParam.getInstance().setUid("");
                // 清除httpCookie中的用户信息
                CommonUtils.removeCookie(AppBaseActivity.this);
                Intent intent = new Intent();
                // A null element means this page was not opened with a module element, and the
                // login page receives from_tab.
                if (element == null) {
                    intent.putExtra("from_tab", true);
                }
                intent.putExtra("from_anyone", true);
                intent.setClass(AppBaseActivity.this, LoginActivity.class);
                // With this flag set, onUserLeaveHint is not called on this activity when login
                // opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The extras this page was launched with are copied onto the login intent.
                if (outputBundle != null) {
                    intent.putExtras(outputBundle);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // The progress dialog is dismissed before super runs, and the loading view then shows the
        // error state.
        dismissProgressDialog();
        super.onRequestFail(tag, e);
        showErr();
    }

    /**
     * 方法名：showErr()
     * 说明: 控制加载控件状态
     */
    @SuppressLint("NewApi")
    public void showErr() {
        // The error is shown only while the loading view's status is not 3. The drawable overload
        // that takes a theme exists from API 21, so older devices use the single-argument form.
        if (mLoadingView != null && mLoadingView.getStatus() != 3) {
            if (Build.VERSION.SDK_INT >= 21) {
                mLoadingView.showErr("亲，网络不太给力",
                        getResources().getDrawable(R.drawable.icon_load_error, null));
            } else {
                mLoadingView.showErr("亲，网络不太给力",
                        getResources().getDrawable(R.drawable.icon_load_error));
            }
        }
    }

    /**
     * 方法名：onBroadcastReceiver(Context context, String tag, Intent intent)
     * 说明: 用于广播接收消息
     *
     * @param context
     * @param tag
     * @param intent
     */
    @Override
    public void onBroadcastReceiver(Context context, String tag, Intent intent) {
        super.onBroadcastReceiver(context, tag, intent);
        String action = intent.getAction();
        if (null != mRightBtn) {
            if (action.equals("com.tzb.mobile.pushmsg.recnew") || action.equals("com.tzb.mobile.pushmsg.statechange")) {
                // The flag defaults to false, so the plain header icon is used until something
                // stores hasNewPushMsg as true.
                boolean hasNewPushMsg = mSharedPreferencesHelper.getBoolean("hasNewPushMsg", false);
                if (hasNewPushMsg) {
                    mRightBtn.setImageResource(R.drawable.view_header_rightnew);
                } else {
                    mRightBtn.setImageResource(R.drawable.view_header_right);
                }
            }
        }
    }

    /**
     * 方法名：onScreenOn()
     * 说明: 手机开屏广播回调
     */
    @Override
    public void onScreenOn() {
        // isScreenOff is a static shared by every screen; onUserPresent also resets it.
        TzbApplication.isScreenOff = false;
    }

    /**
     * 方法名：onScreenOff()
     * 说明: 手机屏幕关闭广播回调
     */
    @Override
    public void onScreenOff() {
        TzbApplication.isScreenOff = true;
        String currActivityName = getClass().getSimpleName();
        // The top activity's simple class name is compared with this screen's name.
        String TopActivityName = mApplication.getTopActivity().getClass().getSimpleName();
        if(currActivityName.equals(TopActivityName) && !TopActivityName.equals("ForgetGestureActivity") &&
                !TopActivityName.equals("LoginActivity") && !TopActivityName.equals("GuideActivity")
                && !TopActivityName.equals("GestureEditActivity") && TopActivityName.equals("GestureVerifyActivity")){
        }
    }

    @Override
    public void onUserPresent() {
        TzbApplication.isScreenOff = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
        // XGPush is told the activity stopped, and the receiver registered under this class's
        // simple name is removed on every pause.
        XGPushManager.onActivityStoped(this);
        unregisterReceiver(getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and the screen listener released only after super.onDestroy.
        ButterKnife.unbind(this);
        mScreenListener.unregisterListener();
    }

    /**
     * 方法名：setHeader()
     * 说明: 设置头部
     */
    protected void setHeader() {
        // Each lookup returns null when the layout has no header, so every listener assignment
        // below is guarded.
        mLeftLv = (LinearLayout) findViewById(R.id.lv_header_left);
        mLeftBtn = (ImageButton) findViewById(R.id.btn_header_left);
        mRightLv = (LinearLayout) findViewById(R.id.lv_header_right);
        mTitle = (TextView) findViewById(R.id.tv_header_title);
        mTitleImg = (ImageButton) findViewById(R.id.btn_header_title);
        if (mLeftLv != null)
            mLeftLv.setOnClickListener(this);
        if (mLeftBtn != null)
            mLeftBtn.setOnClickListener(this);
        if (mRightLv != null)
            mRightLv.setOnClickListener(this);
        if (mRightBtn != null)
            mRightBtn.setOnClickListener(this);
        mLoadingView = (LoadingView) findViewById(R.id.view_loading);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These four keys are the ones resumeFromDestory reads back after the process is
        // recreated.
        super.onSaveInstanceState(outState);
        outState.putBoolean("user_isopen", TzbApplication.isOpen);
        outState.putString("user_token", TzbApplication.token);
        outState.putSerializable("user", TzbApplication.user);
        outState.putInt("user_type", TzbApplication.mUserType);
    }
}
