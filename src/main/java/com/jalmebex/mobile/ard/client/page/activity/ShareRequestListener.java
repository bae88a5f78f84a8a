/*
 * Receives the result of the Weibo sign-in started for sharing and, on success, saves the returned
 * token through AccessTokenKeeper.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.jalmebex.mobile.ard.third.share.weibo.auth.AccessTokenKeeper;

// Keeps the Weibo access token that a share's web sign-in hands back, for the next share
class ShareRequestListener implements WeiboAuthListener {
    final SharePopActivity activity;

    ShareRequestListener(SharePopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        // The token and uid come from the Bundle keys access_token and uid, and the application
        // context is used for storage.
        AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(),
                new Oauth2AccessToken(values.getString("access_token"), values.getString("uid")));
    }

    /**
     * An error stores nothing.
     */
    @Override
    public void onWeiboException(Exception e) {
    }

    @Override
    public void onCancel() {
    }
}
