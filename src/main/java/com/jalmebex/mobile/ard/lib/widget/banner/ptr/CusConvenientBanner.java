/*
 * A ConvenientBanner that, once a parent ViewGroup is set, asks that parent not to intercept
 * touches on every event except ACTION_UP. This keeps swipe gestures inside the banner. Without a
 * parent set, it behaves like a plain ConvenientBanner.
 */
package com.jalmebex.mobile.ard.lib.widget.banner.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class CusConvenientBanner<T> extends ConvenientBanner{
    private ViewGroup mView;

    public CusConvenientBanner(Context context) {
        super(context);
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The disallow request travels from this view up through its ancestors, so the view passed in
     * should be one of them.
     */
    public void setParentView(ViewGroup view){
        this.mView = view;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is excluded, so ACTION_DOWN, ACTION_MOVE and ACTION_CANCEL all renew the
        // request. The same check is repeated in onTouchEvent and onInterceptTouchEvent.
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
