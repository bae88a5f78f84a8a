package com.jalmebex.mobile.ard.third.push.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalmebex.mobile.ard.third.push.model.PushMessage;

/**
 * Local record of the push notifications shown: each one is appended, in arrival order, to a
 * JSON list in its own preferences file.
 */
public class PushMessageStore {
    private static final String PREFS_NAME = "push_message_store";
    private static final String KEY_MESSAGES = "messages";
    private static PushMessageStore instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PushMessageStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageStore(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void save(PushMessage message) {
        JsonArray messages = JsonParser.parseString(preferences.getString(KEY_MESSAGES, "[]")).getAsJsonArray();
        messages.add(gson.toJsonTree(message));
        preferences.edit().putString(KEY_MESSAGES, messages.toString()).commit();
    }
}
