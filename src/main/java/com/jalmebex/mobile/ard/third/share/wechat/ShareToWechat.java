/*
 * Shares to a WeChat friend through ShareSDK. Title, text and image go into the parameters, and
 * the listener is attached to the Wechat platform before share is called.
 */
package com.jalmebex.mobile.ard.third.share.wechat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享给微信好友：标题、正文(已含链接)、图片，结果回调 listener。
 */
public class ShareToWechat {

    public static void share(String title, String text, String imageUrl, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        // No URL parameter is set, so any link reaches the friend only inside the text.
        params.setImageUrl(imageUrl);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
