/*
 * Callback through which VolleyUtil reports each finished request, passing the request's tag along
 * with the result or the error.
 */
package com.jalmebex.mobile.ard.lib.network.listener;

/**
 * 简单的网络层回调接口
 */
public interface RequestResultCallback {

    public abstract void onRequestSuccess(String tag, Object obj);

    public abstract void onRequestFail(String tag, Exception error);

}
