/*
 * Receives push SDK callbacks and mostly turns them into log lines through LogUtil, refreshing the
 * shared Log field from each callback's context. A shown notification is the one case with side
 * effects: its fields are copied into an XGNotification and stamped with the local time. It is
 * then saved through NotificationService and announced with the UPDATE_LISTVIEW broadcast. Clicked
 * notifications and pass-through messages may carry a JSON custom payload, which is parsed and
 * read only when it is non-empty.
 */
package com.jalmebex.mobile.ard.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.jalmebex.mobile.ard.push.bean.MessageResVo;
import com.jalmebex.mobile.ard.push.bean.XGNotification;
import com.jalmebex.mobile.ard.push.common.NotificationService;
import com.jalmebex.mobile.ard.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	public LogUtil Log;
	/**
	 * Created once per receiver instance and reused for every shown-notification broadcast; it
	 * carries only the action and no extras.
	 */
	private Intent intent = new Intent("com.jalmebex.mobile.ard.activity.UPDATE_LISTVIEW");

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		Log = LogUtil.getInstance(context);
		XGNotification notific = new XGNotification();
		notific.setMsg_id(notifiShowedRlt.getMsgId());
		notific.setTitle(notifiShowedRlt.getTitle());
		notific.setContent(notifiShowedRlt.getContent());
		notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
		notific.setActivity(notifiShowedRlt.getActivity());
		// The update time is the device clock when the callback runs, in yyyy-MM-dd HH:mm:ss form
		// using the default time zone and locale.
		notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime()));
		// Saving is requested before the broadcast goes out, so the record is handed to the store
		// ahead of any listener reacting to it.
		NotificationService.getInstance(context).save(notific);
		context.sendBroadcast(intent);
		Log.i("您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString());
	}

	// 反注册
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		Log = LogUtil.getInstance(context);
		String text = "";
		// Error code 0 means success; any other value is appended to the failure text.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(text);
	}

	// 设置标签
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		Log = LogUtil.getInstance(context);
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.i(text);
	}

	// 删除标签
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		Log = LogUtil.getInstance(context);
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.i(text);
	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被打开
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		Log = LogUtil.getInstance(context);
		String text = "";
		// Action types other than 0 and 2 leave text empty, so the last log line of this method is
		// blank for them.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		Log.i("广播接收到通知被点击:" + message.toString());
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
		Gson mGson = new Gson();
		 MessageResVo mMessageResVo = null;
		 // A malformed payload is caught and printed, leaving mMessageResVo null so the type
		 // switch is skipped.
		 try {
			mMessageResVo = mGson.fromJson(customContent, MessageResVo.class);
		 } catch (JsonParseException e) {
			e.printStackTrace();
		 }
		 if (mMessageResVo != null) {
		 switch (mMessageResVo.getType()) {
		 default:
			break;
		 }
		 }
		}
		Log.i(text);
	}

	// 注册回调处理
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		Log = LogUtil.getInstance(context);
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.i(text);
	}

	// 消息透传回调
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		Log = LogUtil.getInstance(context);
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			// Invalid JSON throws JSONException, which is printed; the summary line below is still
			// logged either way.
			try {
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.i("get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.i(text);
	}
}
