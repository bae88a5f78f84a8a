/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written for this project from its callers.
 * Text part of a WeiboMultiMessage. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
}
