/* Stand-in for ShareSDK's one-key share UI (cn.sharesdk.onekeyshare), written for this project from its callers.
 * show() shows nothing: it records the content, readable afterwards through getLastShared(). */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class OnekeyShare {
    private static volatile Map<String, String> lastShared;

    private final Map<String, String> content = new LinkedHashMap<String, String>();

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setComment(String comment) {
        content.put("comment", comment);
    }

    public void setSite(String site) {
        content.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        content.put("siteUrl", siteUrl);
    }

    /** Share stand-in: records the content set so far as the last shared content. */
    public void show(Context context) {
        lastShared = Collections.unmodifiableMap(new LinkedHashMap<String, String>(content));
    }

    /**
     * Content of the last show(): keys title, titleUrl, text, url, imageUrl, comment, site, siteUrl (only those set);
     * null when nothing was shared yet in this process.
     */
    public static Map<String, String> getLastShared() {
        return lastShared;
    }
}
