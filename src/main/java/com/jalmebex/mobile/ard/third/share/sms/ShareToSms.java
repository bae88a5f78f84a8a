/*
 * Shares plain text through the ShareSDK system SMS platform. The listener is attached to the
 * platform before share is called, so it is in place when that share reports its result.
 */
package com.jalmebex.mobile.ard.third.share.sms;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

/**
 * 短信分享：正文为 text，结果回调 listener。
 */
public class ShareToSms {

    public static void share(String text, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(text);
        Platform platform = ShareSDK.getPlatform(ShortMessage.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
