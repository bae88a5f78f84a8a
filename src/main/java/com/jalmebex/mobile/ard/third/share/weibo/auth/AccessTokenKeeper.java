/*
 * Stores the Sina Weibo uid and token in one private SharedPreferences file and rebuilds an
 * Oauth2AccessToken from it. Writes go through apply, so they finish asynchronously. A read right
 * after a write in the same process still sees the new values.
 */
package com.jalmebex.mobile.ard.third.share.weibo.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存、读取新浪微博的 access token(uid 与 token)。
 */
public class AccessTokenKeeper {

    /**
     * Both read and write open this same file name, so changing it loses tokens saved earlier.
     */
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(KEY_UID, token.getUid()).putString(KEY_ACCESS_TOKEN, token.getToken()).apply();
    }

    /**
     * 没有保存过 token 时返回 null
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String token = pref.getString(KEY_ACCESS_TOKEN, null);
        // Only the token decides whether one was saved; a uid stored without a token still gives
        // null.
        if (token == null) {
            return null;
        }
        // A missing uid becomes the empty string here.
        return new Oauth2AccessToken(token, pref.getString(KEY_UID, ""));
    }
}
