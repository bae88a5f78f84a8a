/*
 * Pages one prebuilt header view per cash entry inside a `ViewPager`, and forwards page selections
 * to an optional listener. The adapter registers itself with the pager in its constructor.
 * `setViewDataChange` swaps both lists; because every page reports `POSITION_NONE`, the pager then
 * rebuilds all pages and jumps to the first without animation. `setDataChange` instead updates
 * pages already attached, finding them by the integer tag that `instantiateItem` sets to each
 * page's position. `mDatas` must hold at least as many entries as `mViews`, since each page reads
 * the entry at its own index.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalmebex.mobile.ard.client.view.widget.ProfileHeaderView;
import com.jalmebex.mobile.ard.vo.lay.ProfileCash;

import java.util.ArrayList;

public class ProfileHeaderAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private ArrayList<ProfileHeaderView> mViews;
    /**
     * Every page is added to the container filling it in both directions.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                               LinearLayout.LayoutParams.MATCH_PARENT);

    private ArrayList<ProfileCash> mDatas;

    private ViewPager mPager;
    private ViewPagerChangeListener pagerChangeListener;

    public void setViewDataChange(ArrayList<ProfileHeaderView> views, ArrayList<ProfileCash> datas) {
        this.mDatas = datas;
        this.mViews = views;
        notifyDataSetChanged();
        // The pager must already be attached to this adapter, so the first page is shown without a
        // scroll animation.
        this.mPager.setCurrentItem(0, false);
    }
    /**
     * No page is recreated here; only the pages the pager currently holds receive the new data,
     * and the others read it when they are next instantiated.
     */
    public void setDataChange(ArrayList<ProfileCash> datas) {
        this.mDatas = datas;
        dataChange();
    }

    public ProfileHeaderAdapter(ViewPager mPager) {
        super();
        this.mPager = mPager;
        // `setOnPageChangeListener` keeps a single listener, so one set later on the pager would
        // replace this adapter's forwarding.
        this.mPager.setOnPageChangeListener(this);
    }

    public void setPageChangeListener(ViewPagerChangeListener pageChangeListener){
        this.pagerChangeListener = pageChangeListener;
    }

    @Override
    public int getCount() {
        // `mViews` stays null until `setViewDataChange` runs, so the count is valid only after
        // that call.
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The object returned by `instantiateItem` is the page view itself, so identity comparison
        // is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object ) {
        // Returning `POSITION_NONE` makes every `notifyDataSetChanged` destroy and re-instantiate
        // all pages, even unchanged ones.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void dataChange(){
        for (int i = 0;i<mViews.size();i++) {
            // The tag is an `Integer` set in `instantiateItem`, so `findViewWithTag(i)` matches by
            // value. Pages not currently attached return null and are skipped.
            ProfileHeaderView item = (ProfileHeaderView) mPager.findViewWithTag(i);
            if (item != null) {
                item.setCash(mDatas.get(i));

            }

        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ProfileHeaderView item = mViews.get(position);
        // The tag records the position so that `dataChange` can find this page later.
        item.setTag(position);
        item.setCash(mDatas.get(position));

        // The same view instance is reused for its position, so it must already be removed from
        // any container, which `destroyItem` does.
        container.addView(item, params);

        return item;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selection events are dropped when no listener is set.
        if(pagerChangeListener != null)
            pagerChangeListener.onPageSelected(position);
    }

    public interface ViewPagerChangeListener{
        void onPageSelected(int position);
    }
}
