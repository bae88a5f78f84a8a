/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written for this project from its callers.
 * A Weibo post made of text and an image. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
