package com.jalmebex.mobile.ard.client.presenter.listener;

import com.jalmebex.mobile.ard.client.bitmapfun.BitmapFunUtil;

/**
 * Subclasses the inner listener so callers need no BitmapFunUtil instance.
 */
public class ImgPreRequestListener extends BitmapFunUtil.IPreImageListener {

    public ImgPreRequestListener() {
        // inner class of BitmapFunUtil, bound to the shared instance
        BitmapFunUtil.getInstance().super();
    }
}
