/*
 * A singleton whose construction initializes ShareSDK.
 */
package com.jalmebex.mobile.ard.third.share;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方分享 SDK 的管理：第一次取实例时用应用的 Context 初始化 ShareSDK。
 * 分享页在 onResume/onPause 里调用 resume()/pause()；所用的 ShareSDK 平台没有要随页面暂停、恢复的状态。
 */
public class ThirdPartyManager {

    private static ThirdPartyManager instance;

    private ThirdPartyManager(Context context) {
        // Runs only once, because getInstance builds the instance only when none exists.
        ShareSDK.initSDK(context.getApplicationContext());
    }

    public static synchronized ThirdPartyManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThirdPartyManager(context);
        }
        return instance;
    }

    public void resume() {
    }

    public void pause() {
    }
}
