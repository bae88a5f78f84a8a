/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), written for this project from its callers.
 * Base push receiver: onReceive turns the stand-in's ACTION_PUSH_MESSAGE broadcasts into the callbacks below. */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Subclasses must be declared in the manifest (or registered at runtime) with an intent filter for
 * {@link #ACTION_PUSH_MESSAGE}. XGPushManager sends that action to the app's own package only.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /** Action of every broadcast XGPushManager sends to the app's push receivers. */
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    static final String EXTRA_TYPE = "xg_type";
    static final String EXTRA_ERROR_CODE = "xg_error_code";
    static final String EXTRA_TOKEN = "xg_token";
    static final String EXTRA_ACCOUNT = "xg_account";
    static final String EXTRA_TAG = "xg_tag";
    static final String EXTRA_MSG_ID = "xg_msg_id";
    static final String EXTRA_TITLE = "xg_title";
    static final String EXTRA_CONTENT = "xg_content";
    static final String EXTRA_CUSTOM = "xg_custom_content";
    static final String EXTRA_ACTION_TYPE = "xg_action_type";
    static final String EXTRA_ACTIVITY = "xg_activity";

    static final String TYPE_REGISTER = "register";
    static final String TYPE_UNREGISTER = "unregister";
    static final String TYPE_SET_TAG = "set_tag";
    static final String TYPE_DELETE_TAG = "delete_tag";
    static final String TYPE_TEXT = "text";
    static final String TYPE_SHOWED = "showed";
    static final String TYPE_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        // In this stub, the only broadcasts that reach the callbacks are the ones XGPushManager
        // builds with an xg_type extra. Nothing arrives from a push service, unlike the Tencent
        // SDK, whose receivers are fed by its push service.
        if (intent == null || !ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM);
        long msgId = intent.getLongExtra(EXTRA_MSG_ID, 0L);
        if (TYPE_REGISTER.equals(type)) {
            onRegisterResult(context, code, new XGPushRegisterResult(
                    intent.getStringExtra(EXTRA_TOKEN), intent.getStringExtra(EXTRA_ACCOUNT)));
        } else if (TYPE_UNREGISTER.equals(type)) {
            onUnregisterResult(context, code);
        } else if (TYPE_SET_TAG.equals(type)) {
            onSetTagResult(context, code, intent.getStringExtra(EXTRA_TAG));
        } else if (TYPE_DELETE_TAG.equals(type)) {
            onDeleteTagResult(context, code, intent.getStringExtra(EXTRA_TAG));
        } else if (TYPE_TEXT.equals(type)) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
        } else if (TYPE_SHOWED.equals(type)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(msgId, title, content,
                    intent.getIntExtra(EXTRA_ACTION_TYPE, 0), intent.getStringExtra(EXTRA_ACTIVITY)));
        } else if (TYPE_CLICKED.equals(type)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(msgId, title, content, custom,
                    intent.getLongExtra(EXTRA_ACTION_TYPE, 0L)));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
