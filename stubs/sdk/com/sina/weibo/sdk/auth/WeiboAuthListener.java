/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written for this project from its callers.
 * Sign-in listener; onComplete gets a Bundle with "uid", "access_token" and "expires_in" (seconds). */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(Exception e);

    void onCancel();
}
