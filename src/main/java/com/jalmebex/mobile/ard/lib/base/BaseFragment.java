package com.jalmebex.mobile.ard.lib.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.jalmebex.mobile.ard.lib.R;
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

/**
 * Base for fragments that send Volley requests with themselves as the result callback.
 * BaseFragmentActivity forwards network and broadcast events to whichever fragment is visible.
 * Defaults here only toast failures; subclasses override the hooks they need.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, RequestResultCallback {
    /**
     * Holds the host activity from onAttach on, and is null before the first attach.
     */
    public Context mContext;
    public LogUtil Log;
    public SharedPreferencesHelper mSharedPreferencesHelper;

    public Bundle inputBundle;
    public Bundle outputBundle;

    private VolleyUtil mVolleyUtil;
    /**
     * Each BaseFragment instance keeps its own list, which its onCreate creates empty. Send and
     * cancel calls need onCreate to have run first.
     */
    private List<String> mRequestList;

    private Dialog alertDialog; // 提示框对象

    /**
     * Both bundles start empty so the fields are non-null before attach; onAttach then replaces
     * outputBundle.
     */
    public BaseFragment() {
        outputBundle = new Bundle();
        inputBundle = new Bundle();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        /**
         * Activity 实例是一个 Context ，可直接引用。
         */
        mContext = activity;
        Log = LogUtil.getInstance(getActivity());
        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity(), "", Context.MODE_PRIVATE);

        // Replaces the constructor's empty bundle with the host intent's extras. getExtras returns
        // null when the intent carries none, so readers of outputBundle must null-check it.
        outputBundle = getActivity().getIntent().getExtras();
    }

    /**
     * Called when the fragment is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen is set up here and again on every configuration change.
        Screen.getInstance().initScreen(getActivity());

        mVolleyUtil = VolleyUtil.getInstance();

        mRequestList = new ArrayList<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called when the Fragment's activity has been created and this fragment's view hierarchy instantiated.
     * 用于依赖于 Activity 的一些 View 的初始化等
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the Screen singleton from the activity under its new configuration, for example
        // after rotation.
        Screen.getInstance().initScreen(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {}

    /**
     * 网络类监听，由所在的 Activity 转发
     */
    public void onNetworkConnect(NetworkUtil.netType type) {}

    public void onNetworkDisConnect() {}

    public void onBroadcastReceiver(Context context, String tag, Intent intent) {}

    /**
     * Invoke when request success by using Volley interface
     * @see com.android.volley.Request
     * @param reqTag Request tag string
     * @param resObject Request response object
     */
    @Override
    public void onRequestSuccess(String reqTag, Object resObject) {

    }

    /**
     * Invoke when request fail by using Volley interface
     * @see com.android.volley.Request
     * @param reqTag Request tag string
     * @param exception Exception
     */
    @Override
    public void onRequestFail(String reqTag, Exception exception) {
        // Once detached there is no activity for getResources or getString, so failures arriving
        // after detach are dropped without a toast.
        if (getActivity() != null) {
            if (exception == null || exception.getClass() == null) {
                // A null exception shows the generic message; otherwise the exception's own
                // toString is shown.
                showShortToast(exception == null ? getResources().getString(R.string.OthersError) : exception.toString());
                return;
            }

            // Matching is by exact class, not instanceof. A subclass of any listed error falls
            // through to OthersError, and NoConnectionError, which Volley derives from
            // NetworkError, reaches its own branch.
            if (exception.getClass() == NetworkError.class) {
                showShortToast(R.string.NetworkError);
            } else if (exception.getClass() == NoConnectionError.class) {
                showShortToast(R.string.NoConnectionError);
            } else if (exception.getClass() == ServerError.class) {
                showShortToast(R.string.ServerError);
            } else if (exception.getClass() == TimeoutError.class) {
                showShortToast(R.string.TimeoutError);
            }else if (exception.getClass() == AuthFailureError.class) {
                showShortToast(R.string.AuthFailureError);
            } else {
                showShortToast(R.string.OthersError);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Generate a Gson POST request using by Volley Library.
     * @see com.android.volley.Request
     * @param url Request url
     * @param token When you use token functional
     * @param reqObject Request serializable object
     * @param resClass Response class object
     * @param <T>
     */
    public <T> void sendPostGsonRequest(String url, String token, Object reqObject, Class<T> resClass) {
        // With no explicit tag, the MD5 of the URL is recorded as the cancel key, and
        // cancelAllRequest later passes exactly this string to cancelRequest. Two requests to the
        // same URL add two equal entries.
        mRequestList.add(EncryptUtil.MD5(url));
        mVolleyUtil.sendGsonRequest(com.android.volley.Request.Method.POST, url, null, token, reqObject, resClass, this);
    }

    /**
     * Generate a Gson POST request using by Volley Library.
     * @see com.android.volley.Request
     * @param url Request url
     * @param tag Request tag string
     * @param token When you use token functional
     * @param reqObject Request serializable object
     * @param resClass Response class object
     * @param <T>
     */
    public <T> void sendPostGsonRequest(String url, String tag, String token, Object reqObject, Class<T> resClass) {
        // Tags are not de-duplicated; each send adds one entry.
        mRequestList.add(tag);
        mVolleyUtil.sendGsonRequest(com.android.volley.Request.Method.POST, url, tag, token, reqObject, resClass, this);
    }

    /**
     * Cancel Request using by Volley Library.
     * @see com.android.volley.Request
     * @param tag Request tag string
     */
    public void cancelRequest(String tag) {
        // List.remove drops only the first matching entry, so a tag sent twice stays listed once
        // more. The Volley cancel by tag runs either way.
        mRequestList.remove(tag);
        mVolleyUtil.cancelRequest(tag);
    }

    /**
     * Cancel All Request using Volley.
     * @see com.android.volley.Request
     */
    public void cancelAllRequest() {
        // 遍历副本，cancelRequest 会从列表中移除
        for (String tag : new ArrayList<String>(mRequestList)) {
            cancelRequest(tag);
        }
    }

    /**
     * Open a activity by class object without bundle object
     * @param pageClass target class object
     */
    protected void openActivity(Class<?> pageClass) {
        openActivity(pageClass, null);
    }

    /**
     * Open a activity by class object with bundle object
     * @param pageClass target class object
     * @param bundle bundle object
     */
    protected void openActivity(Class<?> pageClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), pageClass);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user leaving the
        // host, so the host's onUserLeaveHint is not called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Open a activity by class object for result without bundle object
     * @param pageClass target class object
     * @param requestCode your defined request code.
     */
    protected void openActivityForResult(Class<?> pageClass, int requestCode) {
        openActivityForResult(pageClass, null, requestCode);
    }

    /**
     * Open a activity by class object for result with bundle object
     * @param pageClass target class object
     * @param bundle bundle object
     * @param requestCode your defined request code.
     */
    protected void openActivityForResult(Class<?> pageClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), pageClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the fragment, so the result returns to this fragment's onActivityResult.
        // The support library accepts only request codes in the lower 16 bits here (0 to 65535);
        // 65536 throws.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Open a activity by action without bundle object
     * @param pageAction target action string
     */
    protected void openActivity(String pageAction) {
        openActivity(pageAction, null);
    }

    /**
     * Open a activity by action with bundle object
     * @param pageAction target action string
     * @param bundle bundle object
     */
    protected void openActivity(String pageAction, Bundle bundle) {
        // Implicit intent: startActivity throws ActivityNotFoundException when nothing handles
        // pageAction.
        Intent intent = new Intent(pageAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Open a activity by action for result without bundle object
     * @param pageAction target action string
     * @param requestCode your defined request code.
     */
    protected void openActivityForResult(String pageAction, int requestCode) {
        openActivityForResult(pageAction, null, requestCode);
    }

    /**
     * Open a activity by action for result with bundle object
     * @param pageAction target action string
     * @param bundle bundle object
     * @param requestCode your defined request code.
     */
    protected void openActivityForResult(String pageAction, Bundle bundle, int requestCode) {
        Intent intent = new Intent(pageAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * finish the activity this fragment is attached to
     */
    protected void closeActivity() {
        // Needs the fragment attached; getActivity is null before onAttach and after onDetach.
        getActivity().finish();
    }

    /**
     * show a short time toast, prompt text
     * @param prompt prompt text
     */
    public void showShortToast(String prompt) {
        // mContext keeps the host activity from onAttach on, so an answer that arrives after the
        // fragment was removed can still show its toast.
        ToastUtil.TextToast(mContext, prompt, Toast.LENGTH_SHORT);
    }

    /**
     * show a short time toast, prompt text id
     * @param promptId prompt text id
     */
    public void showShortToast(int promptId) {
        // getString throws IllegalStateException when the fragment is not attached.
        showShortToast(getString(promptId));
    }

    /**
     * show a long time toast, prompt text
     * @param prompt prompt text
     */
    public void showLongToast(String prompt) {
        ToastUtil.TextToast(mContext, prompt, Toast.LENGTH_LONG);
    }

    /**
     * show a long time toast, prompt text id
     * @param promptId prompt text id
     */
    public void showLongToast(int promptId) {
        showLongToast(getString(promptId));
    }

    /**
     * remove current toast
     */
    public void cancleToast() {
        ToastUtil.cancelToast();
    }

    /**
     * AlertDialog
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

        // While a dialog is still open, later calls ignore their arguments and show it again; once
        // it is closed, the next call builds a new one.
        if (alertDialog == null) {
            alertDialog = createAlertDialogWithBtn(title, message,
                    positiveBtnName, positiveListener,
                    negativeBtnName, negativeListener);
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertDialog = null;
                }
            });
        } else {
            // This listener clears the cache when the re-shown dialog closes, so the next call
            // builds a new dialog from its own arguments.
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
     */
    public void closeAlertDialog() {
        // Clearing the field lets the next showAlertDialog build a dialog from its own arguments.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * create alert dialog with button
     */
    private Dialog createAlertDialogWithBtn(String title, String message,
                                            String positiveBtnName, DialogInterface.OnClickListener positiveListener,
                                            String negativeBtnName, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // Back and outside touches do not close the dialog; only a button or closeAlertDialog
        // does.
        builder.setCancelable(false);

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
}
