/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), written for this project from its callers.
 * Result callback of XGPushManager.registerPush: data is the device token on success. */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
