/*
 * Receives push-service events through the SDK base receiver and mostly turns them into log lines.
 * Only a shown notification does more: it is copied into a PushMessage stamped with the local
 * time, saved through PushMessageStore, and announced with a broadcast so a listening list screen
 * can reload. Clicked notifications parse their custom content into a PushPayload with Gson, and
 * pass-through text messages read an optional "key" from their custom JSON. Each callback fetches
 * LogUtil from its own context before logging, so the logUtil field holds the one for whichever
 * context arrived last.
 */
package com.jalmebex.mobile.ard.third.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.jalmebex.mobile.ard.third.push.model.PushMessage;
import com.jalmebex.mobile.ard.third.push.model.PushPayload;
import com.jalmebex.mobile.ard.third.push.storage.PushMessageStore;
import com.jalmebex.mobile.ard.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public LogUtil logUtil;
    /**
     * One intent is reused for every broadcast; its action string must match the receiver that
     * refreshes the list.
     */
    private Intent updateListIntent = new Intent("com.jalmebex.mobile.ard.activity.UPDATE_LISTVIEW");

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // A null context or result ends the callback before anything is saved or broadcast.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        logUtil=LogUtil.getInstance(context);
        PushMessage message = new PushMessage();
        message.setMsgId(notifiShowedRlt.getMsgId());
        message.setTitle(notifiShowedRlt.getTitle());
        message.setContent(notifiShowedRlt.getContent());
        message.setNotificationActionType(notifiShowedRlt
                .getNotificationActionType());
        message.setActivity(notifiShowedRlt.getActivity());
        // A new formatter per call keeps it unshared, since SimpleDateFormat is not thread-safe;
        // the pattern yields a 19-character local receive time such as year-month-day
        // hour:minute:second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        message.setTime(format.format(Calendar.getInstance().getTime()));

        // Saved before the broadcast, so a list reloaded in response to it already contains this
        // message.
        PushMessageStore.getInstance(context).save(message);

        context.sendBroadcast(updateListIntent);

        String notifShowedRltString = "您有1条新消息, " + "通知被展示 ， "
                + notifiShowedRlt.toString();
        logUtil.log(notifShowedRltString);

    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        logUtil=LogUtil.getInstance(context);
        String text = "";
        // An error code of 0 means success; any other code is appended to the failure text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        logUtil.logWarn(text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        logUtil=LogUtil.getInstance(context);
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        logUtil.log(text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) { return; }
        logUtil=LogUtil.getInstance(context);
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        logUtil.log(text);
    }

    // 通知被点击或清除
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        logUtil=LogUtil.getInstance(context);
        String text = "";
        // Action type 0 is an opened notification and 2 a cleared one; any other type leaves text
        // as the empty string for the final log call.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击啦。。。。。
            // APP自己处理点击的相关动作
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除啦。。。。
            // APP自己处理通知被清除后的相关动作
            text = "通知被清除 :" + message;
        }
        logUtil.log("广播接收到通知被点击:" + message.toString());
        String customContent=message.getCustomContent();

        // Missing or empty custom content skips parsing entirely.
        if (customContent!=null&&customContent.length()!=0){
            PushPayload payload=null;
            try {
                // Malformed JSON is caught and printed as a stack trace, leaving payload null so
                // the switch is skipped.
                payload=new Gson().fromJson(customContent,PushPayload.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            if (payload!=null) {
                switch (payload.getType()) {
                    default:
                        break;
                }
            }
        }

        logUtil.log(text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        logUtil=LogUtil.getInstance(context);
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        logUtil.log(text);
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // TODO APP自主处理消息的过程...
        logUtil=LogUtil.getInstance(context);
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                // Invalid JSON is caught below; a missing or JSON-null "key" is skipped by the
                // isNull test before getString runs.
                JSONObject obj = new JSONObject(customContent);
                // 读取自定义的key
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    logUtil.log("get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The summary line is logged after any custom value, so the key appears first in the log.
        logUtil.log(text);
    }
}
