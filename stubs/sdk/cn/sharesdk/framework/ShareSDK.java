/* Stand-in for ShareSDK (cn.sharesdk.framework), written for this project from its callers.
 * Keeps one Platform per name; initSDK only remembers the Context used to store sign-ins per install. */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static Context appContext;
    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        initSDK(context, null);
    }

    public static synchronized void initSDK(Context context, String appKey) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
            PLATFORMS.clear(); // platforms made before init kept their sign-in in memory only
        }
    }

    /** The platform named QQ.NAME, Wechat.NAME, SinaWeibo.NAME...; the same instance on every call. */
    public static synchronized Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(appContext, name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
