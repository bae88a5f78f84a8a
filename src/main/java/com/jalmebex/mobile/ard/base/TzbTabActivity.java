/*
 * Base activity for tabbed screens that also acts as the landing point for tapped push
 * notifications. onCreate registers the device with the push service. Then, only on a fresh start
 * whose intent carries PushToPage, it either opens the given link in another app or forwards all
 * extras to one of three allowed activities, and it posts a message-read request. After that it
 * initializes Fresco, inflates the subclass layout, binds views and runs the setupComponent and
 * initData hooks.
 */
package com.jalmebex.mobile.ard.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgXgActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadProgressDialog;
import com.jalmebex.mobile.ard.lib.util.NetworkUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateFragment;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;
import com.jalmebex.mobile.ard.vo.req.MessReadReqVo;
import com.jalmebex.mobile.ard.vo.res.MessReadResVo;

/**
 * 带Tab导航的Activity的基类
 */
public abstract class TzbTabActivity extends BaseFragmentActivity implements TabNavigateLayout.OnItemSelectedListener, IInitView {

    private static final int BTN_LOGIN = 0;

    TabNavigateLayout navigateLayout;

    public TzbApplication mApplication;


    TabNavigateFragment p02_home, p06_search, p18_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (TzbApplication) getApplication();

        XGPushManager.registerPush(this,
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.e("TPush", "注册成功，设备token为：" + data);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });

        // savedInstanceState is null only on a first launch, so a recreated activity, for example
        // after rotation, does not forward the same push a second time.
        if (savedInstanceState == null && !StringUtil.isEmpty(getIntent().getStringExtra("PushToPage"))) {


            // The literal linkurl means the linkurl extra is a URL handed to whatever app handles
            // ACTION_VIEW. Any other value must pass isPushPage before it is used as a class name;
            // values that fail are ignored.
            if (getIntent().getStringExtra("PushToPage").equals("linkurl")) {
                String linkurl = getIntent().getStringExtra("linkurl");
                Uri uri = Uri.parse(linkurl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            } else if (isPushPage(getIntent().getStringExtra("PushToPage"))) {
                Intent intent = new Intent().setClassName(mContext, getIntent().getStringExtra("PushToPage"));
                // Copies every extra, including type, pushId and the page-specific keys, so the
                // destination receives the whole push bundle.
                intent.putExtras(getIntent());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                overridePendingTransition(R.anim.fk_slide_in_from_right, R.anim.fk_slide_out_to_right);
            }

            // The read report is sent for any non-empty PushToPage, even one that opened nothing,
            // using pushId from outputBundle and the stored token.
            MessReadReqVo mMessReadReqVo = new MessReadReqVo();


            mMessReadReqVo.setPushId(outputBundle.getString("pushId"));

            sendPostGsonRequest("https://app.example/service/messRead",
                    mApplication.getToken(), mMessReadReqVo, MessReadResVo.class);


        }

        // Fresco must be initialized before setContentView inflates any Fresco drawee views, and
        // ButterKnife.bind needs the inflated layout, so these lines keep this order.
        Fresco.initialize(mContext);

        setContentView(getLayoutId());
        ButterKnife.bind(this);


        // Configure the component


        setupComponent();

        initData();
    }


    /**
     * Allow-list of activity class names a push may open by name; matching is exact, and a null
     * name returns false.
     */
    private static boolean isPushPage(String className) {
        return PjtDetailActivity.class.getName().equals(className)
                || MsgXgActivity.class.getName().equals(className)
                || CashUrlActivity.class.getName().equals(className);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so later getIntent calls see it; onCreate does not run again,
        // so push routing is not repeated for this intent.
        setIntent(intent);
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BTN_LOGIN:// 登录
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        // A cancelled login that returns loginFlag equal to login switches the tab
                        // bar to position 2; a null intent or missing extras gives null and
                        // changes nothing.
                        String login = (data == null || data.getExtras() == null) ? null
                                : data.getExtras().getString("loginFlag");
                        if ("login".equals(login)) {
                            navigateLayout.setSelectedPosition(2);
                        }
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; leaving is handled by cancleToast and closeActivity
        // from the base class.
        cancleToast();
        closeActivity();
    }

    /**
     * 主界面按2次退出(需要重写function)
     */
    @Override
    public boolean isExitBy2Click() {
        return true;
    }

    /**
     * 选中item
     */
    @Override
    public void OnItemSelected(ImageView view, TextView textView, int position) {

    }

    /**
     * 当网络链接时操作
     */
    @Override
    public void onNetworkConnect(NetworkUtil.netType type) {
        super.onNetworkConnect(type);
    }

    /**
     * 当网络未链接时操作
     */
    @Override
    public void onNetworkDisConnect() {
        super.onNetworkDisConnect();
    }

    /**
     * 调用成功后执行
     */
    @Override
    public void onRequestSuccess(String act, Object result) {
        super.onRequestSuccess(act, result);
    }

    /**
     * 调用失败后执行
     */
    @Override
    public void onRequestFail(String act, Exception e) {
        super.onRequestFail(act, e);
    }

    /**
     * 广播接收者
     */
    @Override
    public void onBroadcastReceiver(Context context, String action, Intent intent) {
        super.onBroadcastReceiver(context, action, intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Reports to the push SDK on every pause that this activity has left the foreground.
        XGPushManager.onActivityStoped(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * When the user leaves your app ( it's a good place to track this kind of event):
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

    }

    public void openProgress() {
        // openProgress and closeProgress show and dismiss the object getInstanse returns for
        // mContext.
        LoadProgressDialog.getInstanse(mContext).show();
    }

    public void closeProgress() {
        LoadProgressDialog.getInstanse(mContext).dismiss();
    }
}
