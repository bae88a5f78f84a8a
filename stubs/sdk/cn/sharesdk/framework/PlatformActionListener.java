/* Stand-in for ShareSDK (cn.sharesdk.framework), written for this project from its callers.
 * Result listener of Platform actions (action is Platform.ACTION_AUTHORIZING or Platform.ACTION_SHARE). */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
