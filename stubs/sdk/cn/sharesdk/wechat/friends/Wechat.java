/* Stand-in for ShareSDK (cn.sharesdk.wechat.friends), written for this project from its callers.
 * Only the platform name, used with ShareSDK.getPlatform(NAME). */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
