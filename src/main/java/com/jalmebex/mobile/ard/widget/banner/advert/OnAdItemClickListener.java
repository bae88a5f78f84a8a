package com.jalmebex.mobile.ard.widget.banner.advert;

/**
 * Tap on the advert shown by a BannerAdView; position is the advert's index in its list.
 */
public interface OnAdItemClickListener {

    void onAdItemClick(int position);
}
