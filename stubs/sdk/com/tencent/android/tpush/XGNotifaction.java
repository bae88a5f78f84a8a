/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), written for this project from its callers.
 * A delivered notification handed to XGPushNotifactionCallback.handleNotify; doNotify() posts it. */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class XGNotifaction {
    private final Context context;
    private final int notifyId;
    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final Notification notification;

    XGNotifaction(Context context, int notifyId, long msgId, String title, String content,
                  String customContent, Notification notification) {
        this.context = context;
        this.notifyId = notifyId;
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.notification = notification;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    /** The ready-built notification (the app may change it and post it itself under getNotifyId()). */
    public Notification getNotifaction() {
        return notification;
    }

    public int getNotifyId() {
        return notifyId;
    }

    /** Posts the notification under getNotifyId() and reports it to the push receivers as shown. */
    public void doNotify() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(notifyId, notification);
        }
        XGPushManager.send(context, XGPushManager.pushIntent(XGPushBaseReceiver.TYPE_SHOWED)
                .putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, msgId)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM, customContent)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTIVITY, activityName()));
    }

    private String activityName() {
        android.content.Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null && launch.getComponent() != null ? launch.getComponent().getClassName() : null;
    }
}
