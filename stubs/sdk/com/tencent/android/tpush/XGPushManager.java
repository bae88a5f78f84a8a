/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), written for this project from its callers.
 * Registers locally (stable per-install token, no network) and delivers pushes through the hooks below. */
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Delivery hooks of the stand-in (they play the push service's part; a test or debug code calls them):
 * <ul>
 * <li>{@link #deliverNotification(Context, String, String, String)} delivers a notification push: it builds an
 * {@link XGNotifaction} and hands it to the callback set with {@link #setNotifactionCallback}, or posts it itself
 * ({@link XGNotifaction#doNotify()}) when no callback is set.</li>
 * <li>{@link #deliverTextMessage(Context, String, String, String)} delivers a pass-through message to the app's
 * {@link XGPushBaseReceiver} subclasses (broadcast {@link XGPushBaseReceiver#ACTION_PUSH_MESSAGE}).</li>
 * </ul>
 * Both return false and deliver nothing while the app is not registered (never registered, or after unregisterPush).
 * Register/unregister/tag results are also broadcast to the receivers, as the real service does.
 */
public class XGPushManager {
    private static final String TAG = "XGPushStandIn";
    private static final String PREFS = "xg_push_standin";
    static final String KEY_TOKEN = "token";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TAGS = "tags";
    private static final String CHANNEL_ID = "xg_push_standin";
    private static final int PI_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    private static final AtomicLong LAST_MSG_ID = new AtomicLong();

    private static volatile XGPushNotifactionCallback notifactionCallback;

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        register(context, null, callback);
    }

    /** Registers and binds the device to account ("*" binds no account). */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        register(context, account, callback);
    }

    public static void unregisterPush(Context context) {
        Context app = app(context);
        prefs(app).edit().putBoolean(KEY_REGISTERED, false).remove(KEY_ACCOUNT).apply();
        log("unregistered");
        send(app, pushIntent(XGPushBaseReceiver.TYPE_UNREGISTER).putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0));
    }

    public static void setTag(Context context, String tag) {
        changeTag(context, tag, true);
    }

    public static void deleteTag(Context context, String tag) {
        changeTag(context, tag, false);
    }

    /** Activity statistics in the real SDK; nothing to do here. */
    public static void onActivityStoped(Activity activity) {
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /** Delivery hook: a notification push (see the class comment). customContent is a JSON string or null. */
    public static boolean deliverNotification(Context context, String title, String content, String customContent) {
        Context app = app(context);
        if (!isRegistered(app)) {
            log("not registered, notification dropped: " + title);
            return false;
        }
        long msgId = nextMsgId();
        int notifyId = (int) (msgId & 0x7fffffff);
        Notification notification = buildNotification(app, notifyId, msgId, title, content, customContent);
        XGNotifaction notifaction = new XGNotifaction(app, notifyId, msgId, title, content, customContent, notification);
        XGPushNotifactionCallback callback = notifactionCallback;
        if (callback != null) {
            callback.handleNotify(notifaction);
        } else {
            notifaction.doNotify();
        }
        return true;
    }

    /** Delivery hook: a pass-through message, dispatched to XGPushBaseReceiver.onTextMessage. */
    public static boolean deliverTextMessage(Context context, String title, String content, String customContent) {
        Context app = app(context);
        if (!isRegistered(app)) {
            log("not registered, message dropped: " + title);
            return false;
        }
        send(app, pushIntent(XGPushBaseReceiver.TYPE_TEXT)
                .putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, nextMsgId())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM, customContent));
        return true;
    }

    // ---- internals ----

    private static void register(Context context, String account, final XGIOperateCallback callback) {
        Context app = app(context);
        SharedPreferences prefs = prefs(app);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "")
                    + String.format(Locale.US, "%08x", app.getPackageName().hashCode());
        }
        String bound = "*".equals(account) ? null : account;
        prefs.edit().putString(KEY_TOKEN, token).putBoolean(KEY_REGISTERED, true).putString(KEY_ACCOUNT, bound).apply();
        log("registered, token " + token + ", account " + bound);
        final String result = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result, 0);
                }
            });
        }
        send(app, pushIntent(XGPushBaseReceiver.TYPE_REGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token)
                .putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, bound));
    }

    private static void changeTag(Context context, String tag, boolean add) {
        Context app = app(context);
        SharedPreferences prefs = prefs(app);
        Set<String> tags = new HashSet<String>(prefs.getStringSet(KEY_TAGS, new HashSet<String>()));
        if (add) {
            tags.add(tag);
        } else {
            tags.remove(tag);
        }
        prefs.edit().putStringSet(KEY_TAGS, tags).apply();
        send(app, pushIntent(add ? XGPushBaseReceiver.TYPE_SET_TAG : XGPushBaseReceiver.TYPE_DELETE_TAG)
                .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(XGPushBaseReceiver.EXTRA_TAG, tag));
    }

    private static Notification buildNotification(Context app, int notifyId, long msgId, String title,
                                                  String content, String customContent) {
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        PendingIntent open = null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            open = PendingIntent.getActivity(app, notifyId, launch, PI_FLAGS);
        }
        // Swiping the notification away is reported to the receivers as a click with action type 2.
        Intent cleared = pushIntent(XGPushBaseReceiver.TYPE_CLICKED)
                .setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, msgId)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM, customContent)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 2L);
        PendingIntent delete = PendingIntent.getBroadcast(app, notifyId, cleared, PI_FLAGS);
        if (Build.VERSION.SDK_INT >= 26) {
            return buildWithChannel(app, icon, title, content, open, delete);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDeleteIntent(delete);
        if (open != null) {
            builder.setContentIntent(open);
        }
        return builder.build();
    }

    private static Notification buildWithChannel(Context app, int icon, String title, String content,
                                                 PendingIntent open, PendingIntent delete) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = new Notification.Builder(app, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDeleteIntent(delete);
        if (open != null) {
            builder.setContentIntent(open);
        }
        return builder.build();
    }

    private static boolean isRegistered(Context app) {
        return prefs(app).getBoolean(KEY_REGISTERED, false);
    }

    private static long nextMsgId() {
        while (true) {
            long last = LAST_MSG_ID.get();
            long next = Math.max(last + 1, System.currentTimeMillis());
            if (LAST_MSG_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    private static Context app(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    static SharedPreferences prefs(Context context) {
        return app(context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static Intent pushIntent(String type) {
        return new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
    }

    /** Broadcasts to the app's own push receivers (package-targeted, so manifest receivers get it on Android 8+). */
    static void send(Context app, Intent intent) {
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
    }

    private static void log(String msg) {
        if (XGPushConfig.debug) {
            Log.d(TAG, msg);
        }
    }
}
