/* Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils), written for this project from its callers.
 * Base of the app's WXEntryActivity; with no WeChat client behind it no request arrives, so it just closes. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asked this app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks this app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
