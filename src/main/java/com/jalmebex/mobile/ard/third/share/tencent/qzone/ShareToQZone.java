/*
 * Shares to QZone through ShareSDK. It fills title and title URL, text, image, and site name with
 * site URL into one ShareParams, then attaches the listener to the QZone platform before calling
 * share.
 */
package com.jalmebex.mobile.ard.third.share.tencent.qzone;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

/**
 * 分享到 QQ 空间：标题与其链接、正文、图片、来源网站与其链接，结果回调 listener。
 */
public class ShareToQZone {

    public static void share(String title, String titleUrl, String text, String imageUrl, String site, String siteUrl,
                             PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setImageUrl(imageUrl);
        // Site and site URL name the source of the share; only this QZone share sets them.
        params.setSite(site);
        params.setSiteUrl(siteUrl);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
