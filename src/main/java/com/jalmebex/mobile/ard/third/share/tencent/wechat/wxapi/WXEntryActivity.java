/*
 * Handles requests that come from WeChat through the ShareSDK handler activity. A get-message
 * request opens this app's own launch activity. A show-message request that carries an app-extend
 * object shows its extInfo text as a short toast.
 */
package com.jalmebex.mobile.ard.third.share.tencent.wechat.wxapi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity{
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		PackageManager pm = getPackageManager();
		Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
		// This flag keeps the launch from counting as a user action, so the activity being left
		// does not get onUserLeaveHint.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(launchIntent);
	}
	
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
