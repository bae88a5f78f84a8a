/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), written for this project from its callers.
 * Local settings only: debug logging flag, install channel, and the stand-in device token (see XGPushManager). */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static volatile boolean debug;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    /** The device token given out by registerPush, or null before the first registration. */
    public static String getToken(Context context) {
        return XGPushManager.prefs(context).getString(XGPushManager.KEY_TOKEN, null);
    }

    public static void setInstallChannel(Context context, String channel) {
        XGPushManager.prefs(context).edit().putString("channel", channel).apply();
    }
}
