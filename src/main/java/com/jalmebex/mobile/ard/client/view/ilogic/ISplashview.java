/*
 * Splash view that receives a single image URL through imgUrl.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

public interface ISplashview extends IBaseView {

    void imgUrl(String imageUrl);
}
