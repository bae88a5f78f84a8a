/*
 * Sends tagged Volley requests through one shared RequestQueue and reports the results to a
 * RequestResultCallback. getInstance builds the singleton from the application context, and its
 * constructor fills the static context, queue and tag list. The send methods attach a MyListener
 * and a MyErrorListener that carry the tag, queue the request and record the tag. The cancel
 * methods cancel queued requests by tag and drop the recorded tags. A tag leaves the list only
 * through cancelRequest or cancelAllRequest, not when its request completes.
 */
package com.jalmebex.mobile.ard.lib.network.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalmebex.mobile.ard.lib.base.BaseApplication;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型定义请求对象
 */
public class VolleyUtil {

    /**
     * Aliases of Volley's method codes; sendGsonRequest accepts only these two.
     */
    public interface Method {
        public final int GET = Request.Method.GET;
        public final int POST = Request.Method.POST;

    }
    private static VolleyUtil singleMvu = null;

    public LogUtil Log; // 日志操作对象

    /**
     * Fills the static fields, so any method called on an instance sees a non-null queue and list.
     */
    private VolleyUtil(Context context) {
        mContext = context;
        Log = LogUtil.getInstance(mContext);
        mRequestList = new ArrayList<String>();
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    /**
     * Lazily creates the singleton without synchronization; BaseApplication must already exist,
     * since its context is used.
     */
    public static VolleyUtil getInstance() {
        if (singleMvu == null) {
            singleMvu = new VolleyUtil(
                    BaseApplication.getInstance().getApplicationContext());
        }
        return singleMvu;
    }

    // 单实例变量 支持全局context
    private static Context mContext;

    // 请求队列
    private static RequestQueue mRequestQueue = null;
    /**
     * May hold the same tag several times, with one entry for each request sent under it.
     */
    private static List<String> mRequestList = null;

    // 发送 Json 数据请求
    public <T> void sendGsonRequest(int method, String url, String tag,String token, Object reqObject, Class<T> resClasss, RequestResultCallback callback) {

        if (mRequestQueue == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null RequestQueue , VolleyUtil.getInstance first");
        }
        if (resClasss == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null resClass ");
        }
        if (callback == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null callback ");
        }
        // A null tag becomes the MD5 of the URL, so repeated requests to one URL share a tag and
        // are cancelled together.
        if (tag == null) {
            tag = EncryptUtil.MD5(url);
        }
        // POST passes the token (null becomes empty) and reqObject into the request; GET uses the
        // short constructor, which drops both, so a GET request's map holds empty data and
        // userToken.
        if (method == Method.POST) {
            // 生成请求参数
            GsonRequest<T> mGsonPostRequest = new GsonRequest<T>(mContext, method, url,token == null ? "" : token, reqObject, resClasss, new MyListener<T>(tag, callback), new MyErrorListener(tag, callback));
            mGsonPostRequest.setTag(tag);
            // Caching is turned off for every request sent through this class.
            mGsonPostRequest.setShouldCache(false);
            mRequestQueue.add(mGsonPostRequest);
            mRequestList.add(tag);
        } else if (method == Method.GET) {
            // 生成请求参数
            GsonRequest<T> mGsonGetRequest = new GsonRequest<T>(mContext, url, resClasss, new MyListener<T>(tag, callback), new MyErrorListener(tag, callback));
            mGsonGetRequest.setTag(tag);
            mGsonGetRequest.setShouldCache(false);
            mRequestQueue.add(mGsonGetRequest);
            mRequestList.add(tag);
        } else {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a unknow method ");
        }
       
        
    }

    // 发送字符串请求
    public <T> void sendStringRequest(String url, String tag, RequestResultCallback callback) {

        if (mRequestQueue == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null RequestQueue , VolleyUtil.getInstance first");
        }
        if (callback == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null callback ");
        }
        if (tag == null) {
            tag = EncryptUtil.MD5(url);
        }

        // A StringRequest built with only a URL is a GET; the success callback receives the body
        // as a String.
        StringRequest mStringRequest = new StringRequest(url, new MyListener<String>(tag, callback), new MyErrorListener(tag, callback));
        mStringRequest.setTag(tag);
        mStringRequest.setShouldCache(false);
        mRequestQueue.add(mStringRequest);
        mRequestList.add(tag);
    }

    public void cancelRequest(String tag) {
        if (mRequestQueue == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null RequestQueue , VolleyUtil.getInstance first");
        }
        if (mRequestList == null ) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null mRequestList or mImageRequestList , VolleyUtil.getInstance first");
        }

        // Cancels every queued request whose tag equals this one, but removes only the first
        // matching entry from mRequestList.
        mRequestQueue.cancelAll(new MyRequestFilter(tag));
        mRequestList.remove(tag);
    }

    public void cancelAllRequest() {
        if (mRequestQueue == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null RequestQueue , VolleyUtil.getInstance first");
        }
        if (mRequestList == null) {
            throw new IllegalArgumentException(
                    "Cannot sendGsonRequest with a null mRequestList  , VolleyUtil.getInstance first");
        }

        // A duplicate tag repeats cancelAll for the same tag, which has no further effect; the
        // list is cleared afterwards.
        for (int i = 0; i < mRequestList.size(); i++) {
            mRequestQueue.cancelAll(new MyRequestFilter(mRequestList.get(i)));
        }
        mRequestList.clear();

    }


    // 请求过滤类
    private class MyRequestFilter implements RequestQueue.RequestFilter {
        private String tagStr; // 储存 TAG

        public MyRequestFilter(String tag) {
            tagStr = tag;
        }

        @Override
        public boolean apply(Request<?> request) {
            // Matches by equals on the request's tag; every request added through this class has
            // its tag set before it is queued.
            return request.getTag().equals(tagStr);
        }
    }

    // 请求成功监听器
    class MyListener<T> implements Response.Listener<T> {

        private String mTag;
        private RequestResultCallback mCallback;

        // 回调接口
        public MyListener(String tag, RequestResultCallback callback) {
            this.mTag = tag;
            this.mCallback = callback;
        }

        @Override
        public void onResponse(T response) {

            // Logs the response's toString before passing the response, with the tag, to the
            // callback.
            Log.i(response+" \n -- ----------------------------------------------------------------- ");
            this.mCallback.onRequestSuccess(mTag, response);
        }
    }

    // 请求失败监听器
    class MyErrorListener implements Response.ErrorListener {

        private String mTag;
        private RequestResultCallback mCallback;

        public MyErrorListener(String tag, RequestResultCallback callback) {
            this.mTag = tag;
            this.mCallback = callback;
        }


        @Override
        public void onErrorResponse(VolleyError error) {

            Log.i("get response : --------------------------------------------------- \n"
                    + " "+error +" \n"
                    + " -- ----------------------------------------------------------------- "
            );
            // The VolleyError reaches the callback as its Exception argument; this covers
            // timeouts, HTTP errors and a ParseError from GsonRequest.
            mCallback.onRequestFail(mTag, error);
        }

    }
}
