/*
 * Keeps the whole list as one JSON string under a single key: save reads it, appends one entry and
 * writes it back. Subclasses pass their own file and key, so each keeps a separate list.
 */
package com.jalmebex.mobile.ard.push.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalmebex.mobile.ard.push.bean.XGNotification;

/**
 * 已展示的信鸽通知的本地记录：每条按展示顺序追加到本地配置文件中的 JSON 列表。
 */
public class NotificationService {
    private static final String PREFS_NAME = "xg_notification";
    private static final String KEY_LIST = "notifications";
    private static NotificationService instance;

    private final SharedPreferences mPreferences;
    private final String mKey;
    private final Gson mGson = new Gson();

    private NotificationService(Context context) {
        // The shared instance uses the default file and key.
        this(context, PREFS_NAME, KEY_LIST);
    }

    // 记录在 prefsName 文件的 key 项下
    protected NotificationService(Context context, String prefsName, String key) {
        mPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        mKey = key;
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (instance == null) {
            // Keeps the application Context, so the singleton does not refer to the caller's
            // Context.
            instance = new NotificationService(context.getApplicationContext());
        }
        return instance;
    }

    // 保存一条通知
    public synchronized void save(XGNotification notification) {
        // A missing key reads as "[]", so the first save starts an empty list.
        JsonArray list = JsonParser.parseString(mPreferences.getString(mKey, "[]")).getAsJsonArray();
        list.add(mGson.toJsonTree(notification));
        // commit writes synchronously on the calling thread; with synchronized, two saves on the
        // same instance cannot lose an entry between read and write.
        mPreferences.edit().putString(mKey, list.toString()).commit();
    }
}
