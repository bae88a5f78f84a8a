package com.jalmebex.mobile.ard.client.presenter.listener;

import com.jalmebex.mobile.ard.client.bitmapfun.BitmapFunUtil;

/**
 * Subclasses the inner listener so callers need no BitmapFunUtil instance.
 */
public class ImgRequestListener extends BitmapFunUtil.IImageListener {

    public ImgRequestListener() {
        // inner class of BitmapFunUtil, bound to the shared instance
        BitmapFunUtil.getInstance().super();
    }

}
