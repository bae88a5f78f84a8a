/*
 * Shares to a QQ friend through ShareSDK. It fills one ShareParams with title, text, image URL and
 * title URL, looks up the QQ platform, attaches the listener and only then calls share, so the
 * result reaches the listener.
 */
package com.jalmebex.mobile.ard.third.share.tencent.chat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/**
 * 分享给 QQ 好友：标题、正文、图片，点开时打开 titleUrl，结果回调 listener。
 */
public class ShareToQQ {

    public static void share(String title, String text, String imageUrl, String titleUrl, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        // QQ gets the link as the title URL; there is no separate setUrl here.
        params.setTitleUrl(titleUrl);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
