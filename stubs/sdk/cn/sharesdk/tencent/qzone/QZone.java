/* Stand-in for ShareSDK (cn.sharesdk.tencent.qzone), written for this project from its callers.
 * Only the platform name, used with ShareSDK.getPlatform(NAME). */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
