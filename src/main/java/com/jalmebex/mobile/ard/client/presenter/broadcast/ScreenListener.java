/*
 * Registers one broadcast receiver for screen-on, screen-off and user-present broadcasts, and
 * forwards each one to the ScreenStateListener given to begin. begin stores the listener before it
 * registers the receiver, so the listener is in place before any broadcast can arrive.
 * unregisterListener removes that same receiver from the same context.
 */
package com.jalmebex.mobile.ard.client.presenter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听：开屏、锁屏和解锁广播转给 ScreenStateListener。
 */
public class ScreenListener {

    private final Context mContext;

    private ScreenStateListener mScreenStateListener;

    /**
     * Actions other than these three are ignored, and the filter built in begin admits only these
     * three.
     */
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    };

    public ScreenListener(Context context) {
        mContext = context;
    }

    /**
     * 开始监听
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * 停止监听
     */
    public void unregisterListener() {
        // Call this only after begin, because the platform throws IllegalArgumentException when
        // asked to unregister a receiver that is not registered.
        mContext.unregisterReceiver(mScreenReceiver);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
