/*
 * Network callback whose two handlers are both empty, so any reply or failure routed here is
 * ignored.
 */
package com.jalmebex.mobile.ard.client.presenter;

import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;

/**
 *         闪屏
 */
public class SplashPresenter implements RequestResultCallback {
    @Override
    public void onRequestSuccess(String tag, Object object) {
    }

    @Override
    public void onRequestFail(String tag, Exception ex) {

    }

}
