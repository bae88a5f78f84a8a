/*
 * Base activity for the app's screens. In onCreate it registers itself with the application's
 * activity list and picks up shared singletons for logging, preferences, screen metrics, Volley
 * requests, bitmap loading and broadcasts; onDestroy cancels its recorded requests and removes it
 * from that list. The activity passes itself as the callback for requests and broadcasts, so
 * subclasses get results by overriding the empty hooks below. A connectivity receiver is
 * registered in onResume and unregistered in onPause under the same tag. The class also keeps at
 * most one alert dialog and one progress dialog, turns Volley errors into toasts, and offers an
 * exit on a second back press that subclasses turn on through isExitBy2Click.
 */
package com.jalmebex.mobile.ard.base;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.bitmapfun.BitmapFunUtil;
import com.jalmebex.mobile.ard.client.presenter.listener.ImgPreRequestListener;
import com.jalmebex.mobile.ard.client.presenter.listener.ImgRequestListener;
import com.jalmebex.mobile.ard.client.presenter.progress.ProgressView;
import com.jalmebex.mobile.ard.lib.base.BaseApplication;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverCallback;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverUtil;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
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

/**
 * Silences the lint check for an activity class that has no manifest entry.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, RequestResultCallback, BroadcastReceiverCallback {

    public LogUtil logUtil;
    public Context mContext;
    /**
     * Static, so the first-press flag is shared by every instance; the timer thread resets it,
     * which is why it is volatile.
     */
    private static volatile Boolean isExit = false;
    public SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * This empty Bundle is replaced in onCreate by getIntent().getExtras(), which is null when the
     * starting intent carried no extras, so subclasses must null-check it.
     */
    public Bundle outputBundle = new Bundle(); // 上个页面传递过来的参数
    public Bundle inputBundle = new Bundle(); // 输入的参数
    private Dialog alertDialog;// 全局dialog
    private VolleyUtil mVolleyUtil;// volley请求类
    private BitmapFunUtil mBitmapFunUtil;// bitmap请求类
    private BroadcastReceiverUtil mBroadcastReceiverUtil;// 广播请求类
    /**
     * Tags of requests sent from this activity, kept so cancelAllRequest can cancel them; it is a
     * List, so sending the same URL twice records the same tag twice.
     */
    private List<String> mRequestList;// 指定网络请求全局列表
    private int PERMISSION_REQUEST = 1;//权限请求码
    /**
     * Non-null exactly while a progress view is meant to be showing; both showProgressDialog
     * overloads test it to keep a single instance.
     */
    private ProgressView progressDialog = null;//加载loaddialog,整个activity只显示一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        BaseApplication.getInstance().addActivity(this);// 添加activity到Application管理
        logUtil = LogUtil.getInstance(this);// 日志
        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(this, "", 0);// 本地配置文件
        Screen.getInstance().initScreen(this);// 初始化屏幕参数
        mVolleyUtil = VolleyUtil.getInstance();// httprequest
        mRequestList = new ArrayList<String>();
        mBitmapFunUtil = BitmapFunUtil.getInstance();
        mBroadcastReceiverUtil = BroadcastReceiverUtil.getInstance();
        // Overwrites the field initializer, so outputBundle may be null from here on.
        outputBundle = getIntent().getExtras();// 获取上个页面传递过来的值
    }

    // 使用默认配置，不受系统字体等设置影响
    @Override
    public Resources getResources() {
        // The configuration is reset on the shared Resources object on every call, so it also
        // covers lookups made through this method, such as getString in showShortToast and
        // getResources in onRequestFail.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {// 获取焦点时重新计算屏幕参数
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus triggers the refresh; losing focus changes nothing.
        if (hasFocus)
            Screen.getInstance().refreshScreenBar(this);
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
        // The tag is the action string itself; onPause unregisters by that same tag, so the two
        // strings must stay equal.
        List<String> mReceiverList = new ArrayList<String>();
        mReceiverList.add("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver("android.net.conn.CONNECTIVITY_CHANGE", mReceiverList);// 监听网络
        // 请求读取手机状态权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission is checked on every resume, so the request is made again each time
            // the activity comes back while the permission is still not granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onNetworkConnect(NetworkUtil.netType type) {
    }

    @Override
    public void onNetworkDisConnect() {
    }

    @Override
    public void onBroadcastReceiver(Context context, String action, Intent intent) {
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
    }

    @Override
    public void onRequestFail(String tag, Exception error) {
        // NoConnectionError is a subclass of NetworkError in Volley, so it is tested first to get
        // its own message; a null error shows the OthersError text.
        if (error != null && error.getClass() != null) {
            if (error instanceof NoConnectionError) showShortToast(R.string.NoConnectionError);
            else if (error instanceof NetworkError) showShortToast(R.string.NetworkError);
            else if (error instanceof ServerError) showShortToast(R.string.ServerError);
            else if (error instanceof TimeoutError) showShortToast(R.string.TimeoutError);
            else if (error instanceof AuthFailureError) showShortToast(R.string.AuthFailureError);
            else showShortToast(R.string.OthersError);
        } else
            showShortToast(error == null ? this.getResources().getString(R.string.OthersError) : error.toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver only listens while the activity
        // is in the foreground.
        unregisterReceiver("android.net.conn.CONNECTIVITY_CHANGE");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests recorded in mRequestList are cancelled here; image requests are not
        // recorded, so they are not cancelled by this.
        cancelAllRequest(); // 取消所有请求
        BaseApplication.getInstance().removeActivity(this);// 从Application移除该activity
    }

    // 获取htpp响应的对象(Object)
    public <T> void sendPostGsonRequest(String httpAdr, String md5Token, Object reqObject, Class<T> resObjClass) {
        // Without an explicit ID the list records the MD5 of the URL while VolleyUtil is given
        // null; cancelRequest later passes this hash to VolleyUtil.cancelRequest.
        mRequestList.add(EncryptUtil.MD5(httpAdr));
        mVolleyUtil.sendGsonRequest(Request.Method.POST, httpAdr, null, md5Token, reqObject, resObjClass, this);
    }

    public <T> void sendPostGsonRequest(String httpAdr, String requestID, String md5Token, Object reqObject, Class<T> resObjClass) {
        // The caller's requestID is both recorded and sent, so cancelRequest(requestID) targets
        // this request.
        mRequestList.add(requestID);
        mVolleyUtil.sendGsonRequest(Request.Method.POST, httpAdr, requestID, md5Token, reqObject, resObjClass, this);
    }

    // 获取htpp响应的字符串(String)
    public <T> void sendStringRequest(String httpAdr) {
        // Same hashing of the URL as the tag as in the POST overload without an ID.
        mRequestList.add(EncryptUtil.MD5(httpAdr));
        mVolleyUtil.sendStringRequest(httpAdr, null, this);
    }

    public <T> void sendStringRequest(String httpAdr, String requestID) {
        mRequestList.add(requestID);
        mVolleyUtil.sendStringRequest(httpAdr, requestID, this);
    }

    // volley取消请求
    public void cancelRequest(String tag) {
        // List.remove(Object) drops only the first matching entry; a tag that is not in the list
        // is still passed on to VolleyUtil.
        mRequestList.remove(tag);
        mVolleyUtil.cancelRequest(tag);
    }

    public void cancelAllRequest() {
        // cancelRequest会从列表中移除，因此从后往前遍历
        for (int i = mRequestList.size() - 1; i >= 0; i--) {
            // With the list [a, a], index 1 reads "a", remove drops index 0 and leaves [a], then
            // index 0 reads "a" and removes it, so the list ends empty.
            cancelRequest(mRequestList.get(i));
        }
    }

    // 图片请求
    public void sendImgRequest(String imgUrl, int maxImgWidth, int maxImgHeight) {
        // Image requests go to BitmapFunUtil and are not added to mRequestList.
        mBitmapFunUtil.cacheImgRequest(imgUrl, null, maxImgWidth, maxImgHeight, this);
    }

    public void sendImgRequest(String imgUrl, ImgPreRequestListener listener, int maxImgWidth, int maxImgHeight) {
        mBitmapFunUtil.cacheImgRequest(imgUrl, listener, maxImgWidth, maxImgHeight, this);
    }

    public void sendImgRequest(ImageView imgView, String imgUrl, int maxImgWidth, int maxImgHeight) {
        mBitmapFunUtil.sendImgRequest(imgView, imgUrl, null, maxImgWidth, maxImgHeight, false, this);
    }

    public void sendImgRequest(ImageView imgView, String imgUrl, int maxImgWidth, int maxImgHeight, int defaultImageResId, int errorImageResId) {
        // The default and error image ids are set on the shared BitmapFunUtil instance and true is
        // passed; the overloads without these ids pass false.
        mBitmapFunUtil.setDefaultImage(defaultImageResId, errorImageResId);
        mBitmapFunUtil.sendImgRequest(imgView, imgUrl, null, maxImgWidth, maxImgHeight, true, this);
    }

    public void sendImgRequest(ImageView imgView, String imgUrl, ImgRequestListener listener, int maxImgWidth, int maxImgHeight) {
        mBitmapFunUtil.sendImgRequest(imgView, imgUrl, listener, maxImgWidth, maxImgHeight, false, this);
    }

    public void sendImgRequest(ImageView imgView, String imgUrl, ImgRequestListener listener, int maxImgWidth, int maxImgHeight, int defaultImageResId, int errorImageResId) {
        mBitmapFunUtil.setDefaultImage(defaultImageResId, errorImageResId);
        mBitmapFunUtil.sendImgRequest(imgView, imgUrl, listener, maxImgWidth, maxImgHeight, true, this);
    }

    // 注册广播
    public void registerReceiver(String tag, String action) {
        List<String> actions = new ArrayList<String>();
        actions.add(action);
        // A single action is wrapped in a list; the tag keys the registration so
        // unregisterReceiver(tag) can remove it.
        mBroadcastReceiverUtil.register(this, tag, this, actions);
    }

    public void registerReceiver(String tag, List<String> actions) {
        mBroadcastReceiverUtil.register(this, tag, this, actions);
    }

    public void unregisterReceiver(String tag) {
        // Overloads Context.unregisterReceiver(BroadcastReceiver) by taking a tag instead of a
        // receiver.
        mBroadcastReceiverUtil.unRegister(this, tag);
    }

    // 发送广播
    public void sendBroadcast(Context context, String action) {
        List<String> actions = new ArrayList<String>();
        actions.add(action);
        // Overloads Context.sendBroadcast(Intent); the context argument, not this activity, is
        // what is passed on to the utility.
        mBroadcastReceiverUtil.sendBroadcast(context, actions);
    }

    public void sendBroadcast(Context context, List<String> actions) {
        mBroadcastReceiverUtil.sendBroadcast(context, actions);
    }

    // 页面跳转（通过类的方式）
    protected void openActivity(Class<?> pageClass) {
        openActivity(pageClass, null);
    }

    protected void openActivity(Class<?> pageClass, Bundle bundle) {
        Intent intent = new Intent(this, pageClass);
        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on this activity
        // when the launch pauses it; every openActivity variant sets it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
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
        this.startActivityForResult(intent, requestCode);
    }

    // 页面跳转（通过action的方式）
    protected void openActivity(String pageAction) {
        openActivity(pageAction, null);
    }

    protected void openActivity(String pageAction, Bundle bundle) {
        // Implicit intent by action name; if no activity handles the action, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(pageAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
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
        this.startActivityForResult(intent, requestCode);
    }

    // 关闭页面
    protected void closeActivity() {
        finish();
    }

    // 显示短toast
    public void showShortToast(String toast) {
        ToastUtil.TextToast(this, toast, 0);
    }

    public void showShortToast(int stringReId) {
        // The string resource is resolved through the getResources override above.
        showShortToast(this.getString(stringReId));
    }

    // 显示长toast
    public void showLongToast(String toast) {
        ToastUtil.TextToast(this, toast, 1);
    }

    public void showLongToast(int stringReId) {
        showLongToast(this.getString(stringReId));
    }

    // 取消toast
    public void cancleToast() {
        ToastUtil.cancelToast();
    }

    // 显示带有两个按钮的Dialog（dialogCancleBtname为null时只有一个按钮）
    public void showAlertDialog(String dialogTitle, String dialogMsg, String dialogSureBtName, DialogInterface.OnClickListener dialogSureBtListener,
                                String dialogCancleBtName, DialogInterface.OnClickListener dialogCancleBtListener) {
        // The arguments are used only when no dialog is open; a call made while one is open shows
        // it again with its earlier title, text and buttons.
        if (alertDialog == null) {
            // The dialog is built once and then reused until it is dismissed or closeAlertDialog
            // clears the field.
            alertDialog = createAlertDialogWithBtn(dialogTitle, dialogMsg, dialogSureBtName, dialogSureBtListener, dialogCancleBtName, dialogCancleBtListener);
        }
        // Clears the field on dismissal so the next call builds a fresh dialog, and
        // closeAlertDialog also clears the field.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Compares identity so that a late dismissal of an older dialog cannot clear the
                // field after a newer dialog has taken its place.
                if (alertDialog == arg0) alertDialog = null;
            }
        });
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
            }
        });
        // show is called even when the reused dialog is already on screen.
        alertDialog.show();
    }

    public void closeAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    // 生成带有两个按钮的dialog
    private Dialog createAlertDialogWithBtn(String title, String message, String deleteMyCouponBtName, DialogInterface.OnClickListener
            deleteMyCouponBtListener, String cancleMyCouponBtName, DialogInterface.OnClickListener cancleDeleteMyCouponBtListener) {
        AlertDialog.Builder myDialog = new android.app.AlertDialog.Builder(this);
        myDialog.setTitle(title);
        myDialog.setMessage(message);
        // With cancellation off, the back key and outside touches do not close the dialog, so one
        // of its buttons must; AlertDialog buttons dismiss the dialog even when their listener is
        // null.
        myDialog.setCancelable(false);
        // Both branches set the positive button; a null cancel name only leaves out the negative
        // one.
        if (cancleMyCouponBtName == null) {
            myDialog.setPositiveButton(deleteMyCouponBtName, deleteMyCouponBtListener);
        } else {
            myDialog.setPositiveButton(deleteMyCouponBtName, deleteMyCouponBtListener);
            myDialog.setNegativeButton(cancleMyCouponBtName, cancleDeleteMyCouponBtListener);
        }
        return myDialog.create();
    }

    // 显示加载对话框
    public void showProgressDialog(String loadMsg) {
        // While a progress view exists, a second call does nothing, and its message is ignored.
        if (progressDialog == null) {
            progressDialog = new ProgressView(this, loadMsg);
            // The default listener clears the field and cancels this activity's recorded requests
            // when the user cancels the view.
            progressDialog.setOnCancelListener(new ProgressCancelListener());
            progressDialog.show();
        }
    }

    public void showProgressDialog(String loadMsg, ProgressCancelListener cancelListener) {
        if (progressDialog == null) {
            progressDialog = new ProgressView(this, loadMsg);
            // A null listener falls back to the default; a subclass of ProgressCancelListener that
            // overrides onCancel without calling super leaves progressDialog set, so later show
            // calls do nothing until dismissProgressDialog runs.
            cancelListener = cancelListener == null ? new ProgressCancelListener() : cancelListener;
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared unconditionally so the next showProgressDialog always builds a new view.
        progressDialog = null;
    }

    /*
     * ************************************************************
     * 此部分为退出应用部分，仅isExitBy2Click返回true时才会生效
     * ***************************************************
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyReturn = false;
        // Only the back key is intercepted, and only when a subclass returns true from
        // isExitBy2Click; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && isExitBy2Click()) {
            keyReturn = true;
            exitBy2Click();
        } else {
            keyReturn = super.onKeyDown(keyCode, event);
        }
        return keyReturn;
    }

    public boolean isExitBy2Click() {
        // Returns false here, so the two-press exit is off unless a subclass overrides this
        // method.
        return false;
    }

    private void exitBy2Click() {
        // 判断2次点击事件时间
        if (isExit == false) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer is created on each first press; cancelling it inside run ends that
            // timer's thread once the flag is reset.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标志
        } else {
            // This goes through VolleyUtil's own cancelAllRequest rather than this activity's
            // list, then asks the application to exit.
            mVolleyUtil.cancelAllRequest();
            BaseApplication.getInstance().exit();
        }
    }

    // 判断当前程序是否位于前台
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, in which case the app is reported as not in the
        // foreground.
        if (appProcesses == null)
            return result;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * cancellisten 取消监听
     */
    public class ProgressCancelListener implements ProgressView.OnCancelListener {
        @Override
        public void onCancel(ProgressView dialog) {
            // Clearing the field lets the next showProgressDialog create a new view; the requests
            // then cancelled are only the ones recorded by this activity.
            progressDialog = null;
            cancelAllRequest();
        }
    }

}
