/* Stand-in for ShareSDK (cn.sharesdk.tencent.weibo), written for this project from its callers.
 * Only the platform name, used with ShareSDK.getPlatform(NAME). */
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
    public static final String NAME = "TencentWeibo";

    private TencentWeibo() {
    }
}
