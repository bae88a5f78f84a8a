/*
 * Shares to Tencent Weibo through ShareSDK with title, link, text and image. The listener is set
 * on the TencentWeibo platform before share runs, so it gets that share's result.
 */
package com.jalmebex.mobile.ard.third.share.tencent.weibo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.weibo.TencentWeibo;

/**
 * 分享到腾讯微博：标题、链接、正文、图片，结果回调 listener。
 */
public class ShareToTencentWeibo {

    public static void share(String title, String url, String text, String imageUrl, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        // The link uses setUrl here, unlike the QQ and QZone shares, which use setTitleUrl.
        params.setUrl(url);
        params.setText(text);
        params.setImageUrl(imageUrl);
        Platform platform = ShareSDK.getPlatform(TencentWeibo.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
