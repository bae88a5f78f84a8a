/* Stand-in for ShareSDK (cn.sharesdk.tencent.qq), written for this project from its callers.
 * Only the platform name, used with ShareSDK.getPlatform(NAME). */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
