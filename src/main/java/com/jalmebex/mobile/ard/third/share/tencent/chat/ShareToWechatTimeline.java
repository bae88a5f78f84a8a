/*
 * Shares to WeChat Moments through ShareSDK. It builds the parameters, gets the WechatMoments
 * platform, attaches the listener and then shares; the listener must be set before share so it
 * receives the outcome.
 */
package com.jalmebex.mobile.ard.third.share.tencent.chat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享到微信朋友圈：标题、正文、图片和链接，结果回调 listener。
 */
public class ShareToWechatTimeline {

    public static void share(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        // The link goes in through setUrl, not setTitleUrl as in the QQ share.
        params.setUrl(url);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
