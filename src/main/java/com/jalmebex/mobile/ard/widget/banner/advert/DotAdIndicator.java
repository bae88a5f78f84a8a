/*
 * Shows one dot per advert and highlights the selected one. notifyPageCountChanged rebuilds the
 * row and sets the selection. onPageSelected only moves the selection, and refresh repaints every
 * dot from mCurrent. Scroll callbacks are ignored, so the highlight jumps between dots instead of
 * sliding.
 */
package com.jalmebex.mobile.ard.widget.banner.advert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of round dots, one per advert; the dot of the selected advert is white, the others grey.
 */
public class DotAdIndicator extends LinearLayout implements AdIndicator {

    /**
     * Index of the highlighted dot. A value outside 0..count-1 leaves every dot grey.
     */
    private int mCurrent;

    public DotAdIndicator(Context context) {
        this(context, null);
    }

    public DotAdIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position arrives already reduced to the advert count, so it matches a dot index
        // directly.
        mCurrent = position;
        refresh();
    }

    @Override
    public void notifyPageCountChanged(int current, int count) {
        // Old dots are removed first, so repeated count changes do not stack extra dots.
        removeAllViews();
        // Six density-independent pixels. At density 2.0 a dot is 12 px with 6 px margins on each
        // side, so neighbouring dots sit 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        // mCurrent is set only after the new dots exist, so refresh colours the new row.
        mCurrent = current;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            // A fresh oval drawable is built for each dot on every refresh, and its colour comes
            // from comparing the dot's index with mCurrent.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mCurrent ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackgroundDrawable(dot);
            getChildAt(i).setSelected(i == mCurrent);
        }
    }
}
