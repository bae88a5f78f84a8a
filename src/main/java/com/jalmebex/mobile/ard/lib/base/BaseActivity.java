/*
 * Base screen that app activities extend. onCreate registers the activity with BaseApplication and
 * asks for phone-state permission, initialising device info now or after the permission result. It
 * also sets up preferences, screen, Volley and broadcast helpers, copies the intent extras and
 * limits swipe-back to the left edge. Each send method records a tag in mRequestList so that
 * onDestroy can cancel whatever this page started. A connectivity receiver is live only between
 * onResume and onPause. Request failures become toasts, and back can require a double press when a
 * subclass opts in.
 */
package com.jalmebex.mobile.ard.lib.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.jalmebex.mobile.ard.lib.R;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverCallback;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverUtil;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.device.Device;
import com.jalmebex.mobile.ard.lib.device.Screen;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.VolleyUtil;
import com.jalmebex.mobile.ard.lib.util.LogUtil;
import com.jalmebex.mobile.ard.lib.util.NetworkUtil;
import com.jalmebex.mobile.ard.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

@SuppressLint("Registered")
public class BaseActivity extends SwipeBackActivity implements View.OnClickListener, RequestResultCallback, BroadcastReceiverCallback {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 1;
    /**
     * Static, so every activity shares it. It stays true for 2 seconds after a first back press.
     * It is volatile because a Timer thread resets it.
     */
    private static volatile Boolean isExit = false;

    private SwipeBackLayout mSwipeBackLayout;

    private VolleyUtil mVolleyUtil;

    /**
     * Tags of requests sent from this page: the caller's tag, or the MD5 of the URL when none is
     * given. cancelAllRequest drains it.
     */
    private List<String> mRequestList;

    private BroadcastReceiverUtil mBroadcastReceiverUtil;

    public LogUtil logUtil;

    public Context mContext;

    public SharedPreferencesHelper mSP;

    /**
     * At most one dialog is held. It goes back to null on dismiss so the next showAlertDialog
     * builds a new one.
     */
    private Dialog alertDialog;

    public Bundle outputBundle = new Bundle();
    public Bundle inputBundle = new Bundle();

    /**
     * Subclasses return true to make back need two presses. With false, back goes to the normal
     * handling in onKeyDown.
     */
    public boolean isExitBy2Click() {
        return false;
    }

    /**
     * Returns true only if some running process has this package's name and IMPORTANCE_FOREGROUND.
     * A null process list or no match gives false.
     */
    public boolean isAppOnForeground() {
        boolean isOnForeground = false;
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isOnForeground = true;
                break;
            }
        }

        return isOnForeground;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Paired with removeActivity in onDestroy, so the application's list tracks live pages.
        BaseApplication.getInstance().addActivity(this);

        // 动态获取读取手机状态权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Device info is not initialised here when permission is missing.
            // onRequestPermissionsResult does it once the dialog returns.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST);
        } else {
            // 初始化设备信息
            Device.getInstance().initDevice(this);
        }

        logUtil = LogUtil.getInstance(this);

        // 初始化SharedPreferences
        mSP = SharedPreferencesHelper.getInstance(this, "", 0);

        // 初始化Screen
        Screen.getInstance().initScreen(this);

        // 获取VolleyUtil管理网络请求
        mVolleyUtil = VolleyUtil.getInstance();

        mRequestList = new ArrayList<>();

        mBroadcastReceiverUtil = BroadcastReceiverUtil.getInstance();

        // Replaces the Bundle created at field init. getExtras returns null when the intent
        // carries no extras, so outputBundle can be null.
        outputBundle = getIntent().getExtras();

        mSwipeBackLayout = getSwipeBackLayout();

        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    /**
     * On every call, resets the Resources configuration to Configuration defaults (for example
     * font scale 1), so layouts ignore such system settings.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshes the screen bars only when the window gains focus, not when it loses it.
        if (hasFocus) {
            Screen.getInstance().refreshScreenBar(this);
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
        List<String> actions = new ArrayList<>();
        actions.add("android.net.conn.CONNECTIVITY_CHANGE");
        // The action string is also used as the receiver name, and onPause unregisters it by that
        // name. The receiver is therefore active only while the page is resumed.
        registerReceiver("android.net.conn.CONNECTIVITY_CHANGE", actions);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

    }

    /**
     * Turns a Volley failure into a toast. A null exception shows the generic OthersError text.
     * NoConnectionError is tested before NetworkError because in Volley it is a subclass of
     * NetworkError and would otherwise get the wider message. Types not listed fall through to
     * OthersError.
     */
    @Override
    public void onRequestFail(String tag, Exception e) {
        if (e==null||e.getClass()==null){
            if (e==null) {
                showShortToast(getResources().getString(R.string.OthersError));
            }else {
                showShortToast(e.toString());
            }
        }else if (e instanceof NoConnectionError){
            showShortToast(R.string.NoConnectionError);
        } else if (e instanceof NetworkError){
            showShortToast(R.string.NetworkError);
        }else if (e instanceof ServerError){
            showShortToast(R.string.ServerError);
        }else if (e instanceof TimeoutError){
            showShortToast(R.string.TimeoutError);
        }else if (e instanceof AuthFailureError){
            showShortToast(R.string.AuthFailureError);
        } else{
            showShortToast(R.string.OthersError);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver("android.net.conn.CONNECTIVITY_CHANGE");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销该页面所有网络请求
        cancelAllRequest();

        // 从应用的Activity列表中移除
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // A consumed double-click back press returns true, so the system never closes the page
        // itself. Every other key goes to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && isExitBy2Click()) {
            exitBy2Click();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNetworkConnect(NetworkUtil.netType type) {

    }

    @Override
    public void onNetworkDisConnect() {

    }

    @Override
    public void onBroadcastReceiver(Context context, String receiveName, Intent receiveIntent) {

    }

    /**
     * @param url 请求地址
     * @param reqObject 请求对象
     * @param resClass 响应类类型
     */
    public <T> void sendPostGsonRequest(String url, String token, Object reqObject, Class<T> resClass) {
        // Records the MD5 of the URL as this request's tag but passes a null tag to VolleyUtil.
        // cancelAllRequest later cancels by that MD5 value.
        mRequestList.add(EncryptUtil.MD5(url));
        mVolleyUtil.sendGsonRequest(Request.Method.POST, url, null, token, reqObject, resClass, this);
    }

    /**
     * @param url 请求地址
     * @param tag 请求标签
     * @param reqObject 请求对象
     * @param resClass 响应类类型
     */
    public <T> void sendPostGsonRequest(String url, String tag, String token, Object reqObject, Class<T> resClass) {
        // The caller's tag is recorded so that cancelRequest(tag) and cancelAllRequest can reach
        // this request.
        mRequestList.add(tag);
        mVolleyUtil.sendGsonRequest(Request.Method.POST, url, tag, token, reqObject, resClass, this);
    }

    /**
     * 发送string请求（get方式）
     *
     * @param url
     */
    public <T> void sendStringRequest(String url) {
        // Same tagging scheme as the untagged POST: the list stores MD5(url) while VolleyUtil gets
        // null.
        mRequestList.add(EncryptUtil.MD5(url));
        mVolleyUtil.sendStringRequest(url, null, this);
    }

    /**
     * 发送string请求（get方式）
     *
     * @param url
     * @param tag 请求标识
     */
    public <T> void sendStringRequest(String url, String tag) {
        mRequestList.add(tag);
        mVolleyUtil.sendStringRequest(url, tag, this);
    }

    /**
     * 取消请求
     *
     * @param tag 请求标识
     */
    public void cancelRequest(String tag) {
        // List.remove(Object) drops only the first matching entry, so a tag added twice (the same
        // URL sent twice) leaves one copy behind.
        mRequestList.remove(tag);
        mVolleyUtil.cancelRequest(tag);
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequest() {
        // Walks from the end because cancelRequest shrinks the list. For [a,b,c], a forward loop
        // would remove a, then read index 1, which is now c, and skip b. Backwards, every entry is
        // reached, even with duplicates such as [a,b,a].
        for (int i = mRequestList.size() - 1; i >= 0; i--) {
            cancelRequest(mRequestList.get(i));
        }
    }

    /**
     * 注册广播
     *
     * @param broadcastName 广播标识
     * @param action        广播行为
     */
    public void registerReceiver(String broadcastName, String action) {
        List<String> actions = new ArrayList<>();
        // Wraps one action into a list so both overloads share the same register call.
        actions.add(action);
        mBroadcastReceiverUtil.register(this, broadcastName, this, actions);
    }

    /**
     * 注册广播
     *
     * @param broadcastName 广播标识
     * @param actions       广播行为
     */
    public void registerReceiver(String broadcastName, List<String> actions) {
        mBroadcastReceiverUtil.register(this, broadcastName, this, actions);
    }

    /**
     * 返注册广播
     *
     * @param broadcastName 广播标识
     */
    public void unregisterReceiver(String broadcastName) {
        mBroadcastReceiverUtil.unRegister(this, broadcastName);
    }

    /**
     * 发送广播
     *
     * @param context 上下文
     * @param action  广播行为
     */
    public void sendBroadcast(Context context, String action) {
        // Wraps one action into a list so both overloads share the same sendBroadcast call.
        List<String> actions = new ArrayList<>();
        actions.add(action);
        mBroadcastReceiverUtil.sendBroadcast(context, actions);
    }

    /**
     * 发送广播
     *
     * @param context 上下文
     * @param actions 广播行为
     */
    public void sendBroadcast(Context context, List<String> actions) {
        mBroadcastReceiverUtil.sendBroadcast(context, actions);
    }

    /**
     * 显示Toast提示（时间短）
     *
     * @param info 需要显示的内容
     */
    public void showShortToast(String info) {
        ToastUtil.TextToast(this, info, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast提示（时间短）
     *
     * @param resId string参数id
     */
    public void showShortToast(int resId) {
        // Resolves the resource to text first so both toast paths end in ToastUtil.
        showShortToast(getString(resId));
    }

    /**
     * 显示Toast提示（时间长）
     *
     * @param info 需要显示的内容
     */
    public void showLongToast(String info) {
        ToastUtil.TextToast(this, info, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast提示（时间长）
     *
     * @param resId string参数id
     */
    public void showLongToast(int resId) {
        showLongToast(getString(resId));
    }

    /**
     * 取消Toast提示
     */
    public void cancleToast() {
        ToastUtil.cancelToast();
    }

    /**
     * 创建AlertDialog提示
     *
     * @param title                   标题
     * @param msg                     内容
     * @param btnOneName              左按钮名称
     * @param btnOneOnClickListener   左按钮点击事件
     * @param btnTwoName              右按钮名称
     * @param btnTwoOnClickListener   右按钮点击事件
     */
    public void showAlertDialog(String title,
                                String msg,
                                String btnOneName,
                                DialogInterface.OnClickListener btnOneOnClickListener,
                                String btnTwoName,
                                DialogInterface.OnClickListener btnTwoOnClickListener) {
        // A new dialog is built only when none is held. The dismiss listener clears the field only
        // if the dismissed dialog is still the current one.
        if (alertDialog==null) {
            alertDialog = createAlertDialogWithBtn(title, msg, btnOneName, btnOneOnClickListener, btnTwoName, btnTwoOnClickListener);
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (alertDialog == dialogInterface) {
                        alertDialog = null;
                    }
                }
            });
        }else{
            // When a dialog already exists, the new title, message and buttons are not applied;
            // the existing dialog is shown again. The listener set here clears the field on any
            // dismiss.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    alertDialog = null;
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                }
            });
        }
        alertDialog.show();
    }

    /**
     * 关闭AlertDialog
     */
    public void closeAlertDialog() {
        if (alertDialog!=null) {
            alertDialog.dismiss();
            // Clears the field directly as well, so a later showAlertDialog builds a new dialog
            // even before the dismiss listener runs.
            alertDialog = null;
        }
    }

    protected void openActivity(Class<?> pageClass) {
        openActivity(pageClass, null);
    }

    protected void openActivity(Class<?> pageClass, Bundle bundle) {
        Intent intent = new Intent(this, pageClass);
        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint being called on this page for this
        // launch. A null bundle just means no extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> pageClass, int requestCode) {
        openActivityForResult(pageClass, null, requestCode);
    }

    protected void openActivityForResult(Class<?> pageClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, pageClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void openActivity(String pageAction) {
        openActivity(pageAction, null);
    }

    protected void openActivity(String pageAction, Bundle bundle) {
        // Implicit intent resolved by action string, not by class. It takes the same flag and
        // optional extras as the class-based overloads.
        Intent intent = new Intent(pageAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(String pageAction, int requestCode) {
        openActivityForResult(pageAction, null, requestCode);
    }

    protected void openActivityForResult(String pageAction, Bundle bundle, int requestCode) {
        Intent intent = new Intent(pageAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 关闭Activity
     */
    protected void closeActivity(){
        // Uses the swipe-back library's finish, which scrolls the page out before finishing it.
        scrollToFinishActivity();
    }

    /**
     * 创建AlertDialog提示
     *
     * @param title                 标题
     * @param msg                   内容
     * @param btnOneName            左按钮名称
     * @param btnOneOnClickListener 左按钮点击事件
     * @param btnTwoName            右按钮名称
     * @param btnTwoOnClickListener 右按钮点击事件
     * @return Dialog
     */
    private Dialog createAlertDialogWithBtn(String title,
                                                      String msg,
                                                      String btnOneName,
                                                      DialogInterface.OnClickListener btnOneOnClickListener,
                                                      String btnTwoName,
                                                      DialogInterface.OnClickListener btnTwoOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Not cancelable, so back or an outside touch cannot dismiss it; only its buttons or
        // closeAlertDialog can.
        builder.setCancelable(false);
        // With no second name only the positive button is set. Otherwise the first button is
        // positive and the second negative.
        if (btnTwoName == null) {
            builder.setPositiveButton(btnOneName, btnOneOnClickListener);
        } else {
            builder.setPositiveButton(btnOneName, btnOneOnClickListener);
            builder.setNegativeButton(btnTwoName, btnTwoOnClickListener);
        }
        return builder.create();
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // First press: sets the shared flag, shows a toast and starts a Timer that clears the flag
        // after 2000 ms and then stops its own thread. A second press inside that window cancels
        // every Volley request and exits through BaseApplication.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标志

        } else {
            // 注销所有网络请求
            mVolleyUtil.cancelAllRequest();

            // 退出程序
            BaseApplication.getInstance().exit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For PERMISSION_REQUEST, device info is initialised once the dialog returns. Any other
        // request code shows the "权限未开启" toast.
        switch (requestCode) {
            case PERMISSION_REQUEST://读取手机状态权限
                // 初始化设备信息
                Device.getInstance().initDevice(this);
                break;
            default:
                showShortToast("权限未开启");
                break;
        }
    }

}
