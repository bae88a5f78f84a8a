/*
 * Builds the banner's pages from the list and helpers held by BannerAdView. For each page it makes
 * an ImageView, routes its taps to that view and asks its image helper to load the advert's
 * picture.
 */
package com.jalmebex.mobile.ard.widget.banner.advert;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// Pages of the banner: one picture per position, the advert at position % size; more than one
// advert gives an endless pager, so showNext can always move forward
class BillboardPagerAdapter extends PagerAdapter {
    final BannerAdView adView;

    BillboardPagerAdapter(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public int getCount() {
        // A null or empty list gives no pages, so instantiateItem is never asked for a position
        // and never divides by a zero size.
        if (adView.mAdList == null || adView.mAdList.isEmpty()) {
            return 0;
        }
        // With one advert there is a single page and no wrap. With two or more, the count is
        // effectively unbounded and positions wrap in instantiateItem.
        return adView.mAdList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager position wraps by modulo. If getSize() returns 3, positions 6, 7 and 8 show
        // adverts 0, 1 and 2.
        AdInfo info = adView.mAdList.get(position % adView.getSize());
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every page shares BannerAdView as its click listener, so the tap is handled there rather
        // than per page.
        imageView.setOnClickListener(adView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (info.getImgUrl() != null) {
            // The container's current width and height are passed. Before the container is laid
            // out, both are 0.
            adView.mBitmapFunUtil.sendImgRequest(imageView, info.getImgUrl(), null, container.getWidth(),
                    container.getHeight(), adView.hasDefaultImage, null);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a replaced
        // advert list shows at once.
        return POSITION_NONE;
    }
}
