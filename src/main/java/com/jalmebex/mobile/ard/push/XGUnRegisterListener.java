/*
 * Callback for registering the device without a user id. It logs the device token on success, or
 * the token, error code and message on failure. It holds no user id, unlike the binding listener.
 */
package com.jalmebex.mobile.ard.push;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.jalmebex.mobile.ard.util.LogUtil;

public class XGUnRegisterListener implements XGIOperateCallback {
    private LogUtil Log;


    public XGUnRegisterListener(Context context) {
        Log = LogUtil.getInstance(context);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("注册解号成功" + "，设备token为：" + data);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("注册解号失败" + "，设备token为：" + data + "，错误码：" + errCode + "," + "错误信息：" + msg);
    }
}
