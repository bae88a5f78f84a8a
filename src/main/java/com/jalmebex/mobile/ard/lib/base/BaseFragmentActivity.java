package com.jalmebex.mobile.ard.lib.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.jalmebex.mobile.ard.lib.R;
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
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Android 基类 Fragment Activity, 网络请求等
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, RequestResultCallback, BroadcastReceiverCallback {

    /**
     * Set to this in onCreate and null before it.
     */
    public Context mContext; // FragmentActivity 内一般用 mContext , this 用于独指本类有代指性的使用
    public LogUtil Log;

    public SharedPreferencesHelper mSharedPreferencesHelper;
    public Bundle inputBundle;
    public Bundle outputBundle;
    private VolleyUtil mVolleyUtil;
    /**
     * Held by each BaseFragmentActivity instance. Its onCreate creates a new empty list, and that
     * list is what its onDestroy's cancelAllRequest walks.
     */
    private List<String> mRequestList = null;

    private BroadcastReceiverUtil mBroadcastReceiverUtil;

    private Dialog alertDialog; // 提示框对象
    public BaseFragmentActivity() {
        outputBundle = new Bundle();
        inputBundle = new Bundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // Added to BaseApplication here and removed in onDestroy; exitBy2Click reaches
        // BaseApplication.exit.
        BaseApplication.getInstance().addActivity(this);

        Log = LogUtil.getInstance(mContext);

        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext, "", MODE_PRIVATE);
        // 初始化Screen信息,
        Screen.getInstance().initScreen(mContext);

        mVolleyUtil = VolleyUtil.getInstance();

        // Send and cancel calls need this list, so they must not run before onCreate.
        mRequestList = new ArrayList<String>();

        mBroadcastReceiverUtil = BroadcastReceiverUtil.getInstance();
        // This contains extended data.
        outputBundle = getIntent().getExtras();
    }

    /**
     * 每次取资源时将配置重置为默认值
     */
    public Resources getResources() {
        // Each call resets the shared Resources to a default Configuration (fontScale 1.0, for
        // example), so the system font-size setting does not scale this activity's text. Every
        // getResources caller, onRequestFail included, triggers the update.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 当activity失去焦点或者得到焦点的时候都会调用
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Screen bar data is refreshed only on gaining focus; losing focus leaves it as it was.
        if (hasFocus)
            Screen.getInstance().refreshScreenBar(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 增加实现网络类监听，更像 4.0 的 fragment
     */
    @Override
    protected void onResume() {
        super.onResume();

        //实现注册 网络 广播
        List<String> actionList = new ArrayList<String>();
        // The action string doubles as the tag, and onPause unregisters by that same tag, so both
        // must change together.
        actionList.add("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered in onResume and removed in onPause, so network callbacks arrive only while
        // this activity is resumed.
        registerReceiver("android.net.conn.CONNECTIVITY_CHANGE", actionList);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 对于绑定在 Activity 上的 Fragment ,网络类监听无法穿透 Activity,所以需要手工传递给需要的 Fragment
     */
    @Override
    public void onNetworkConnect(NetworkUtil.netType type) {
        // Only a visible fragment that extends BaseFragment gets the event; otherwise the event
        // is dropped.
        Fragment fragment = getVisibleFragment();
        if (fragment instanceof BaseFragment)
            ((BaseFragment) fragment).onNetworkConnect(type);
    }

    /**
     * 对于绑定在 Activity 上的 Fragment ,网络类监听无法穿透 Activity,所以需要手工传递给需要的 Fragment
     */
    @Override
    public void onNetworkDisConnect() {
        Fragment fragment = getVisibleFragment();
        if (fragment instanceof BaseFragment)
            ((BaseFragment) fragment).onNetworkDisConnect();
    }

    /**
     * 对于绑定在 Activity 上的 Fragment ,广播类监听无法穿透 Activity,所以需要手工传递给需要的 Fragment
     */
    @Override
    public void onBroadcastReceiver(Context context, String tag, Intent intent) {
        Fragment fragment = getVisibleFragment();
        if (fragment instanceof BaseFragment)
            ((BaseFragment) fragment).onBroadcastReceiver(context, tag, intent);
    }

    /**
     * 处理当前 Fragment, 本质上仍是 获取Fragment 碎片集，从碎片集中获取当前 Fragment
     */
    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Returns the first visible fragment in FragmentManager order, so only one
                // fragment gets each event even when several are shown. getFragments may hold null
                // entries for removed fragments, hence the null check.
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    /**
     * Invoke when request success by using Volley interface
     *
     * @see com.android.volley.Request
     * @param reqTag
     *            Request tag string
     * @param resObject
     *            Request response object
     *
     */
    @Override
    public void onRequestSuccess(String reqTag, Object resObject) {
    }

    /**
     * Invoke when request fail by using Volley interface
     *
     * @see com.android.volley.Request
     * @param reqTag
     *            Request tag string
     * @param exception
     *            Exception
     *
     */
    @Override
    public void onRequestFail(String reqTag, Exception exception) {

        // No attached check is needed here; a null exception shows the generic message.
        if (exception == null || exception.getClass() == null) {
            showShortToast(exception == null ? getResources().getString(R.string.OthersError) : exception.toString());
            return;
        }

        // Exact class match: subclasses of these errors reach OthersError, and NoConnectionError
        // gets its own message although Volley derives it from NetworkError.
        if (exception.getClass() == NetworkError.class) {
            showShortToast(R.string.NetworkError);
        } else if (exception.getClass() == NoConnectionError.class) {
            showShortToast(R.string.NoConnectionError);
        } else if (exception.getClass() == ServerError.class) {
            showShortToast(R.string.ServerError);
        } else if (exception.getClass() == TimeoutError.class) {
            showShortToast(R.string.TimeoutError);
        } else if (exception.getClass() == AuthFailureError.class) {
            showShortToast(R.string.AuthFailureError);
        } else {
            showShortToast(R.string.OthersError);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 注销 网络 广播
        unregisterReceiver("android.net.conn.CONNECTIVITY_CHANGE");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending requests are cancelled before the activity leaves BaseApplication's list.
        cancelAllRequest();

        BaseApplication.getInstance().removeActivity(this);
    }

    /**
     * Generate a Gson POST request using by Volley Library.
     *
     * @see com.android.volley.Request
     * @param url
     *            Request url
     * @param token
     *            When you use token functional
     * @param reqObject
     *            Request serializable object
     * @param resClass
     *            Response class object
     *
     */
    public <T> void sendPostGsonRequest(String url, String token, Object reqObject, Class<T> resClass) {
        // 做request 列表，用于取消request 列表中所有的request
        mRequestList.add(EncryptUtil.MD5(url));

        mVolleyUtil.sendGsonRequest(com.android.volley.Request.Method.POST, url, null, token, reqObject, resClass, this);
    }

    /**
     * Generate a Gson POST request using by Volley Library.
     *
     * @see com.android.volley.Request
     * @param url
     *            Request url
     * @param tag
     *            Request tag string
     * @param token
     *            When you use token functional
     * @param reqObject
     *            Request serializable object
     * @param resClass
     *            Response class object
     *
     */
    public <T> void sendPostGsonRequest(String url, String tag, String token, Object reqObject, Class<T> resClass) {
        // 做request 列表，用于取消request 列表中所有的request
        mRequestList.add(tag);

        mVolleyUtil.sendGsonRequest(com.android.volley.Request.Method.POST, url, tag, token, reqObject, resClass, this);
    }

    /**
     * Cancel Request using by Volley Library.
     *
     * @see com.android.volley.Request
     * @param tag
     *            Request tag string
     *
     */
    public void cancelRequest(String tag) {
        // 做request 列表，用于取消request 列表中所有的request
        mRequestList.remove(tag);

        // List.remove drops only the first matching entry; the Volley cancel by tag runs either
        // way.
        mVolleyUtil.cancelRequest(tag);
    }

    /**
     * Cancel All Request using Volley.
     *
     * @see com.android.volley.Request
     *
     */
    public void cancelAllRequest() {
        // 遍历副本，cancelRequest 会从列表中移除
        for (String tag : new ArrayList<String>(mRequestList))
            cancelRequest(tag);
    }

    /**
     * Register Receiver by using support v4
     *
     * @param tag Tag string
     * @param action Defined action string
     */
    public void registerReceiver(String tag, String action) {
        List<String> actionList = new ArrayList<String>();
        actionList.add(action);
        // The tag identifies this registration for unregisterReceiver; this activity is both the
        // context and the callback.
        mBroadcastReceiverUtil.register(this, tag, this, actionList);
    }

    /**
     * Register Receiver by using support v4
     *
     * @param tag Tag string
     * @param actionList Defined action list string
     */
    public void registerReceiver(String tag, List<String> actionList) {
        mBroadcastReceiverUtil.register(this, tag, this, actionList);
    }

    /**
     * Unregister Receiver by using support v4
     *
     * @param tag Tag string
     */
    public void unregisterReceiver(String tag) {
        // Must be the same tag given to registerReceiver.
        mBroadcastReceiverUtil.unRegister(this, tag);
    }

    /**
     * Send Broadcast by using support v4
     *
     * @param context Context
     * @param action Defined action string
     */
    public void sendBroadcast(Context context, String action) {
        List<String> actionList = new ArrayList<String>();
        actionList.add(action);
        mBroadcastReceiverUtil.sendBroadcast(context, actionList);
    }

    /**
     * Send Broadcast by using support v4
     *
     * @param context Context
     * @param actionList Defined action list string
     */
    public void sendBroadcast(Context context, List<String> actionList) {
        mBroadcastReceiverUtil.sendBroadcast(context, actionList);
    }

    /**
     * Open a activity by class object without bundle object
     *
     * @param pageClass
     *            target class object
     *
     */
    protected void openActivity(Class<?> pageClass) {
        openActivity(pageClass, null);
    }

    /**
     * Open a activity by class object with bundle object
     *
     * @param pageClass
     *            target class object
     * @param bundle
     *            bundle object
     *
     */
    protected void openActivity(Class<?> pageClass, Bundle bundle) {
        Intent intent = new Intent(mContext, pageClass);
        // A bit of extra metadata about the context in which the activity is
        // launched
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Bundle : A mapping from String values to various Parcelable types.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Open a activity by class object for result without bundle object
     *
     * @param pageClass
     *            target class object
     * @param requestCode
     *            your defined request code.
     *
     */
    protected void openActivityForResult(Class<?> pageClass, int requestCode) {
        openActivityForResult(pageClass, null, requestCode);
    }

    /**
     * Open a activity by class object for result with bundle object
     *
     * @param pageClass
     *            target class object
     * @param bundle
     *            bundle object
     * @param requestCode
     *            your defined request code.
     *
     */
    protected void openActivityForResult(Class<?> pageClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, pageClass);
        // A bit of extra metadata about the context in which the activity is
        // launched
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Bundle : A mapping from String values to various Parcelable types.
        if (bundle != null)
            intent.putExtras(bundle);
        // FragmentActivity accepts only request codes in the lower 16 bits (0 to 65535); larger
        // codes throw.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Open a activity by action without bundle object
     *
     * @param pageAction
     *            target action string
     *
     */
    protected void openActivity(String pageAction) {
        openActivity(pageAction, null);
    }

    /**
     * Open a activity by action with bundle object
     *
     * @param pageAction
     *            target action string
     * @param bundle
     *            bundle object
     *
     */
    protected void openActivity(String pageAction, Bundle bundle) {
        // Implicit intent: startActivity throws ActivityNotFoundException when nothing handles
        // pageAction.
        Intent intent = new Intent(pageAction);
        // A bit of extra metadata about the context in which the activity is
        // launched
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Bundle : A mapping from String values to various Parcelable types.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Open a activity by action for result without bundle object
     *
     * @param pageAction
     *            target action string
     * @param requestCode
     *            your defined request code.
     *
     */
    protected void openActivityForResult(String pageAction, int requestCode) {
        openActivityForResult(pageAction, null, requestCode);
    }

    /**
     * Open a activity by action for result with bundle object
     *
     * @param pageAction
     *            target action string
     * @param bundle
     *            bundle object
     * @param requestCode
     *            your defined request code.
     *
     */
    protected void openActivityForResult(String pageAction, Bundle bundle, int requestCode) {
        Intent intent = new Intent(pageAction);
        // A bit of extra metadata about the context in which the activity is
        // launched
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Bundle : A mapping from String values to various Parcelable types.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * finish this activity
     */
    protected void closeActivity() {
        finish();
    }

    /**
     * show a short time toast, prompt text
     *
     * @param prompt
     *            prompt text
     *
     */
    public void showShortToast(String prompt) {
        ToastUtil.TextToast(mContext, prompt, Toast.LENGTH_SHORT);
    }

    /**
     * show a short time toast, prompt text id
     *
     * @param promptId
     *            prompt text id
     *
     */
    public void showShortToast(int promptId) {
        showShortToast(getString(promptId));
    }

    /**
     * show a long time toast, prompt text
     *
     * @param prompt
     *            prompt text
     *
     */
    public void showLongToast(String prompt) {
        ToastUtil.TextToast(mContext, prompt, Toast.LENGTH_LONG);
    }

    /**
     * show a long time toast, prompt text id
     *
     * @param promptId
     *            prompt text id
     *
     */
    public void showLongToast(int promptId) {
        showLongToast(getString(promptId));
    }

    /**
     * remove current toast
     *
     */
    public void cancleToast() {
        ToastUtil.cancelToast();
    }

    /**
     * AlertDialog
     *
     * @param title The dialog's title.
     * @param message The message to display in the dialog.
     * @param positiveBtnName The name of button.
     * @param positiveListener The OnClickListener object for positive button.
     * @param negativeBtnName The name of button. NULL if negative button is not used.
     * @param negativeListener The OnClickListener object for negative button.
     */
    public void showAlertDialog(String title, String message,
            String positiveBtnName, DialogInterface.OnClickListener positiveListener,
            String negativeBtnName, DialogInterface.OnClickListener negativeListener) {

        // While a dialog is still open, later calls show it again unchanged; once it is closed,
        // the next call builds a new one.
        if (alertDialog == null) {
            alertDialog = createAlertDialogWithBtn(title, message,
                    positiveBtnName, positiveListener,
                    negativeBtnName, negativeListener);
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (alertDialog == dialog)
                        alertDialog = null;
                }
            });
        } else {
            // Clears the cache when the re-shown dialog closes, so the next call builds a fresh
            // dialog.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertDialog = null;
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
        }
        alertDialog.show();
    }

    /**
     * close alert dialog
     *
     */
    public void closeAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * create alert dialog with button
     *
     */
    private Dialog createAlertDialogWithBtn(String title, String message,
            String positiveBtnName, DialogInterface.OnClickListener positiveListener,
            String negativeBtnName, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);   // setCancelable设置对话框是否可以被取消,按退出键或者未点击之外的地方不响应

        // Both branches add the positive button; the negative button is added only when its name
        // is non-null.
        if (negativeBtnName == null) {
            builder.setPositiveButton(positiveBtnName, positiveListener);
        } else {
            builder.setPositiveButton(positiveBtnName, positiveListener);
            builder.setNegativeButton(negativeBtnName, negativeListener);
        }
        return builder.create();
    }

    public boolean isExitBy2Click() {
        // Subclasses return true to make Back need two presses within 2 seconds before exiting.
        return false;    //子类重写
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the default handling does not finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isExitBy2Click()) {
            exitBy2Click();
            return true;    //拦截实现点两次退出
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so a first Back press in one activity arms the exit for presses in any other
     * BaseFragmentActivity until the timer clears it.
     */
    private static volatile Boolean isExit = false;

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // Each arming starts a new Timer that resets isExit after 2000 ms on the timer's
            // thread. A second press within that window calls BaseApplication exit.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            BaseApplication.getInstance().exit();
        }
    }

    /**
     * 判断应用是否处于前台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the process whose name equals the package, the default process, is matched;
        // components in a separately named process are not counted.
        String packageName = getApplicationContext().getPackageName();    // Return the name of this application's package.

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
