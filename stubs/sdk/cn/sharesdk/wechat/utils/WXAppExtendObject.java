/* Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils), written for this project from its callers.
 * App-extend media of a WXMediaMessage; extInfo is the app-defined payload. */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
