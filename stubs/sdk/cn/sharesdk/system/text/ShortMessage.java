/* Stand-in for ShareSDK (cn.sharesdk.system.text), written for this project from its callers.
 * Only the platform name, used with ShareSDK.getPlatform(NAME). */
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";

    private ShortMessage() {
    }
}
