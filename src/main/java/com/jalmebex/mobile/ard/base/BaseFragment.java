/*
 * Base fragment that screens extend for shared plumbing: attach-time context, logger, database
 * helper and the host activity's intent extras; create-time screen setup and shared network and
 * image helpers; toasts, a single progress dialog, and activity launching. Network calls go out
 * through sendRequest, which needs onCreate to have run first because the helpers and the tag list
 * are only set there. Results come back through the RequestCallback methods, where this class
 * turns error types into toasts. Subclasses override the empty hooks for clicks, broadcasts,
 * network changes and cancelling.
 */
package com.jalmebex.mobile.ard.base;

import android.app.Activity;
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
import com.android.volley.Request.Method;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.common.codec.UrlCodec;
import com.jalmebex.mobile.ard.db.preference.DatabaseHelper;
import com.jalmebex.mobile.ard.device.Screen;
import com.jalmebex.mobile.ard.network.callback.RequestCallback;
import com.jalmebex.mobile.ard.network.bitmapfun.BitmapFunUtil;
import com.jalmebex.mobile.ard.network.volley.VolleyUtil;
import com.jalmebex.mobile.ard.util.LogUtil;
import com.jalmebex.mobile.ard.util.NetworkUtil;
import com.jalmebex.mobile.ard.util.ToastUtil;
import com.jalmebex.mobile.ard.widget.dialog.progress.ProgressView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, RequestCallback {

    public LogUtil logger;
    public DatabaseHelper dbHelper;

    public Context context;
    public Bundle extras = new Bundle();
    public Bundle bundle = new Bundle();
    private ProgressView progressView = null;

    private VolleyUtil volleyUtil;
    /**
     * Static, so one list is shared by every BaseFragment instance, and each onCreate replaces it
     * with a new empty list.
     */
    private static List<String> requestTags;

    private BitmapFunUtil bitmapFunUtil;

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of the target activity to
     * the front instead of stacking a new one. A null bundle just sends no extras.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (pBundle != null)
            intent.putExtras(pBundle);
        startActivity(intent);
    }

    public void showToast(int resourcesId) {
        showToast(getString(resourcesId));
    }

    public void showToast(String pMsg) {
        ToastUtil.show(getActivity(), pMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Always POSTs, with this fragment as the callback. The tag is handed back to onRequestSuccess
     * or onRequestError so one fragment can tell its responses apart. The list records the encoded
     * URL, not the tag.
     */
    public <T> void sendRequest(String url, String tag, Object request, Class<T> response) {
        requestTags.add(UrlCodec.encode(url));
        volleyUtil.sendGsonRequest(Method.POST, url, null, tag, request, response, this);
    }

    @Override
    public void onRequestSuccess(String tag, Object pObj) {
    }

    @Override
    public void onRequestError(String tag, Exception error) {

        // A response can arrive after the fragment has left its activity; without an activity the
        // resource lookup and toast below cannot run, so the error is dropped.
        if (getActivity() == null)
            return;

        if (error == null || error.getClass() == null) {
            // A null error gets the generic message.
            if (error == null) {
                showToast(getResources().getString(R.string.OthersError));
            } else {
                showToast(error.toString());
            }
        }
        else if (error.getClass() == NetworkError.class) {
            showToast(R.string.NetworkError);
        }
        else if (error.getClass() == NoConnectionError.class) {
            showToast(R.string.NoConnectionError);
        }
        else if (error.getClass() == ServerError.class) {
            showToast(R.string.ServerError);
        }
        else if (error.getClass() == TimeoutError.class) {
            showToast(R.string.TimeoutError);
        }
        else if (error.getClass() == AuthFailureError.class) {
            showToast(R.string.AuthFailureError);
        }
        else {
            showToast(R.string.OthersError);
        }

    }

    public void onNetworkChanged(NetworkUtil.netType netType) {
    }

    public void onBroadcastReceived(Context context, String tag, Intent intent) {
    }

    public void showProgress(String text) {
        // Only one dialog exists at a time: while it is showing, a further call is ignored and the
        // text is not changed. Cancelling the dialog calls cancelRequest, which subclasses
        // override to stop their work.
        if (progressView == null) {
            progressView = new ProgressView(getActivity(), text);
            progressView.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialog) {
                    cancelRequest();
                }
            });
            progressView.show();
        }
    }

    public void cancelRequest() {
    }

    public void hideProgress() {
        if (progressView != null)
            progressView.dismiss();
        // Clearing the field lets the next showProgress build a new dialog.
        progressView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // getActivity is already set once super.onAttach has returned. The extras lookup replaces
        // the initial empty Bundle and can be null when the launching intent carried no extras.
        logger = LogUtil.getInstance(getActivity());
        dbHelper = DatabaseHelper.getInstance(getActivity(), "", 0);
        extras = getActivity().getIntent().getExtras();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-measures the screen so later size lookups match the new orientation.
        Screen.getInstance().initScreen(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Screen.getInstance().initScreen(getActivity());

        volleyUtil = VolleyUtil.getInstance();
        // A new, empty list for each created fragment.
        requestTags = new ArrayList<String>();
        bitmapFunUtil = BitmapFunUtil.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog first so it is not left showing over a window whose fragment is
        // gone.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
