package com.jalmebex.mobile.ard.third.push.storage;

import android.content.Context;

import com.jalmebex.mobile.ard.push.common.NotificationService;

/**
 * Local record of the push notifications shown: each one is appended, in arrival order, to a
 * JSON list in its own preferences file, as NotificationService keeps its own.
 */
public class PushMessageStore extends NotificationService {
    private static final String PREFS_NAME = "push_message_store";
    private static final String KEY_MESSAGES = "messages";
    private static PushMessageStore instance;

    private PushMessageStore(Context context) {
        super(context, PREFS_NAME, KEY_MESSAGES);
    }

    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageStore(context.getApplicationContext());
        }
        return instance;
    }
}
