/* Stand-in for ShareSDK (cn.sharesdk.framework), written for this project from its callers.
 * Stored sign-in of one platform (user id, token, nickname, icon), in SharedPreferences once ShareSDK.initSDK ran. */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    static final String USER_ID = "userID";
    static final String TOKEN = "token";
    static final String NICKNAME = "nickname";
    static final String ICON = "icon";

    private final SharedPreferences prefs;
    private final Map<String, String> memory = new HashMap<String, String>();

    PlatformDb(Context context, String platformName) {
        prefs = context == null ? null
                : context.getSharedPreferences("sharesdk_standin_" + platformName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs != null ? prefs.getString(key, null) : memory.get(key);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getToken() {
        return get(TOKEN);
    }

    public String getUserIcon() {
        return get(ICON);
    }

    void putAll(Map<String, String> values) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, String> e : values.entrySet()) {
                editor.putString(e.getKey(), e.getValue());
            }
            editor.apply();
        } else {
            memory.putAll(values);
        }
    }

    void clear() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        } else {
            memory.clear();
        }
    }
}
