/*
 * Clicks on direct children become tab selections: setSelectedPosition updates every child's
 * selected state, then passes the tab's first ImageView and TextView to the listener.
 * mSelectedPosition is shared state, and setting a listener reports it at once.
 */
package com.jalmebex.mobile.ard.lib.widget.tabnavigate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部Tab导航：each child is one tab holding an ImageView and a TextView. The selected tab is
 * marked selected and reported to the listener; setting the listener reports the current tab.
 */
public class TabNavigateLayout extends LinearLayout implements View.OnClickListener {

    private OnItemSelectedListener mListener;

    /**
     * Tab 0 counts as selected until another is chosen.
     */
    private int mSelectedPosition = 0;

    public TabNavigateLayout(Context context) {
        super(context);
    }

    public TabNavigateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present after inflation get the click handler; tabs added later are not
        // clickable.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
        // Reports the current tab, so a new listener can style it at once.
        setSelectedPosition(mSelectedPosition);
    }

    /**
     * 选中第 position 个Tab
     */
    public void setSelectedPosition(int position) {
        // Ignores out-of-range positions, including -1 from indexOfChild for a view that is not a
        // direct child.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mSelectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // Choosing the tab that is already selected still notifies the listener.
        if (mListener != null) {
            View item = getChildAt(position);
            // Either view is null if the tab does not contain that type.
            mListener.OnItemSelected(find(item, ImageView.class), find(item, TextView.class), position);
        }
    }

    @Override
    public void onClick(View v) {
        setSelectedPosition(indexOfChild(v));
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnItemSelectedListener {
        void OnItemSelected(ImageView imageView, TextView textView, int position);
    }
}
