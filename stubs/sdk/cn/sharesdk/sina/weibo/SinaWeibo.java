/* Stand-in for ShareSDK (cn.sharesdk.sina.weibo), written for this project from its callers.
 * Only the platform name, used with ShareSDK.getPlatform(NAME). */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
