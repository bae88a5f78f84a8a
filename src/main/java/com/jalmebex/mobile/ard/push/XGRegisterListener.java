/*
 * Callback for registering a device under a user id. On success it logs the device token and user
 * id; on failure it logs the token, error code, message and user id. It takes no other action, so
 * callers learn nothing beyond the log.
 */
package com.jalmebex.mobile.ard.push;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.jalmebex.mobile.ard.util.LogUtil;

public class XGRegisterListener implements XGIOperateCallback {
    private LogUtil Log;
    private String userId;

    public XGRegisterListener(Context context, String userId) {
        this.userId = userId;
        Log = LogUtil.getInstance(context);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("注册绑号成功" + "，设备token为：" + data+ "，userId为：" + userId);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("注册绑号失败" + "，设备token为：" + data + "，错误码：" + errCode + "," + "错误信息：" + msg + "，userId为：" + userId);
    }
}
