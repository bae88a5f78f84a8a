/*
 * Request outcome callback: success gets the tag and result object, and failure gets the tag and
 * exception.
 */
package com.jalmebex.mobile.ard.client.presenter.listener;

public interface RequestResultCallback {

    /**
     * 返回结果
     *
     * @param object
     */
    void onRequestSuccess(String tag, Object object);

    /**
     * 请求失败
     */
    void onRequestFail(String tag, Exception error);

}
