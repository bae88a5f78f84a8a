package com.jalmebex.mobile.ard.widget.banner.advert;

/**
 * Page indicator of a BannerAdView; it gets the pager's callbacks with positions already reduced
 * to the number of adverts.
 */
public interface AdIndicator {

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The number of pages changed: count dots, the one at current selected.
     */
    void notifyPageCountChanged(int current, int count);
}
