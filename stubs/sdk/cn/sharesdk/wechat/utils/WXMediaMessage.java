/* Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils), written for this project from its callers.
 * A message from WeChat; mediaObject holds its media (e.g. a WXAppExtendObject). */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
