/*
 * Wraps the push SDK's XGPushManager and XGPushConfig calls behind one lazily created shared
 * instance, and each method passes the application context rather than the caller's context.
 * Binding a user is a two-step chain: registerPush first registers under the account "*" with an
 * XGUnBindListener. Whichever way that call ends, the listener registers again under the real user
 * id and hands the caller's callback to that second call. unRegisterPush does only the "*" step,
 * with the caller's own callback.
 */
package com.jalmebex.mobile.ard.push;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.jalmebex.mobile.ard.lib.config.LogConfig;
import com.jalmebex.mobile.ard.util.LogUtil;

public class XGPushUtil {
    private static XGPushUtil instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static XGPushUtil getInstance() {
        if (instance == null)
            instance = new XGPushUtil();
        return instance;
    }

    // 按日志配置开启或关闭推送调试
    public void initPush(Context context) {
        XGPushConfig.enableDebug(context, LogConfig.getInstance(context).enable);
    }

    /**
     * 注册服务，与反注册服务结合，确保即使反注册失败的情况下，仍（可能）注册成功
     */
    public void registerPush(Context context, String userId, XGIOperateCallback callBack) {
        // The application context is needed here because the listener stores it and uses it later
        // in its callbacks, after the caller's context may be gone.
        final Context mContext = context.getApplicationContext();
        XGPushManager.registerPush(mContext, "*", new XGUnBindListener(mContext, userId, callBack));
    }

    public void unRegisterPush(Context context, XGIOperateCallback xgCallback) {
        final Context mContext = context.getApplicationContext();
        // Unlike registerPush, no second registration follows, so the device stays under "*".
        XGPushManager.registerPush(mContext, "*", xgCallback);
    }

    // 关闭推送功能
    public void closePush(Context context) {
        final Context mContext = context.getApplicationContext();
        // Turns push off entirely for the device, which is a stronger step than re-registering
        // under "*".
        XGPushManager.unregisterPush(mContext);
    }

    // 获取Token
    public void getToken(Context context) {
        final Context mContext = context.getApplicationContext();
        XGPushConfig.getToken(mContext);
    }

    // 设置渠道
    public void setChannel(Context context, String channel) {
        final Context mContext = context.getApplicationContext();
        XGPushConfig.setInstallChannel(mContext, channel);
    }

    // 增加tag
    public void setTag(Context context, String tag) {
        final Context mContext = context.getApplicationContext();
        XGPushManager.setTag(mContext, tag);
    }

    // 删除tag
    public void deleteTag(Context context, String tag) {
        final Context mContext = context.getApplicationContext();
        XGPushManager.deleteTag(mContext, tag);
    }


    /**
     * 注册服务，与反注册服务结合，确保即使反注册失败的情况下，仍（可能）注册成功
     */
    private class XGUnBindListener implements XGIOperateCallback {
        private LogUtil Log;
        private Context mContext;
        private String userId;
        /**
         * The caller's callback. It is not told about the "*" step; it only receives the result of
         * the user-id registration.
         */
        private XGIOperateCallback mXGIOperateCallback;

        public XGUnBindListener(Context context, String userID, XGIOperateCallback xgIOperateCallback) {
            this.userId = userID;
            this.mContext = context;
            this.mXGIOperateCallback = xgIOperateCallback;
            Log = LogUtil.getInstance(context);
        }

        @Override
        public void onSuccess(Object data, int flag) {
            Log.d("注册解号成功" + "，设备token为：" + data + "，userId为：" + userId);
            // After the "*" step succeeds, binds the device to the stored user id.
            XGPushManager.registerPush(mContext, userId, mXGIOperateCallback);
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            Log.d("注册解号失败" + "，设备token为：" + data + "，错误码：" + errCode + "," + "错误信息：" + msg + "，userId为：" + userId);
            // This repeats the success path on purpose, so the user-id binding is still attempted
            // when the "*" step fails.
            XGPushManager.registerPush(mContext, userId, mXGIOperateCallback);
        }
    }
}
