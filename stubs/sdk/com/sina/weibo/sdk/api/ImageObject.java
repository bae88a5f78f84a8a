/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written for this project from its callers.
 * Image part of a WeiboMultiMessage. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
