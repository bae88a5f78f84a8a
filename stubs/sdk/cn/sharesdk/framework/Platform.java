/* Stand-in for ShareSDK (cn.sharesdk.framework), written for this project from its callers.
 * authorize() signs in at once with a stand-in account for the platform and reports it on the main thread;
 * share() succeeds at once (no client app is needed) and reports ACTION_SHARE the same way. */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private static String processInstallId;

    private final Context context;
    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
        this.db = new PlatformDb(context, name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return isAuthValid();
    }

    public boolean isAuthValid() {
        String token = db.getToken();
        return token != null && token.length() > 0;
    }

    public void removeAccount() {
        db.clear();
    }

    public void removeAccount(boolean removeCookie) {
        removeAccount();
    }

    /** Chooses client (SSO) or web sign-in in the real SDK; the stand-in signs in the same way either way. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sign-in stand-in: stores an account made from the platform name and a per-install id (user id, token,
     * nickname, icon URL) and calls onComplete(this, ACTION_AUTHORIZING, userInfo) on the main thread.
     */
    public void authorize() {
        String installId = installId();
        String userId = name.toLowerCase(Locale.US) + "_" + installId;
        final Map<String, String> account = new LinkedHashMap<String, String>();
        account.put(PlatformDb.USER_ID, userId);
        account.put(PlatformDb.TOKEN, "standin-" + UUID.randomUUID().toString().replace("-", ""));
        account.put(PlatformDb.NICKNAME, name + " user " + installId.substring(0, 6));
        account.put(PlatformDb.ICON, "https://avatar.standin.invalid/" + name + "/" + userId + ".png");
        db.putAll(account);
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>(account));
                }
            });
        }
    }

    private String installId() {
        if (context == null) {
            synchronized (Platform.class) {
                if (processInstallId == null) {
                    processInstallId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                }
                return processInstallId;
            }
        }
        SharedPreferences prefs = context.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }

    /** Share stand-in: calls onComplete(this, ACTION_SHARE, the shared fields) on the main thread. */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        final HashMap<String, Object> res = new HashMap<String, Object>(params.fields);
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_SHARE, res);
                }
            });
        }
    }

    /** What a share sends: title, text, image, links. */
    public static class ShareParams {
        final Map<String, Object> fields = new LinkedHashMap<String, Object>();

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            fields.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            fields.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            fields.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            fields.put("url", url);
        }

        public void setSite(String site) {
            fields.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            fields.put("siteUrl", siteUrl);
        }
    }
}
