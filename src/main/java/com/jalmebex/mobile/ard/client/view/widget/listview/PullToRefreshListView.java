/*
 * Puts a plain ListView inside PullToRefreshBase and tells the base when the list sits at its top
 * or bottom edge; the base uses this to decide whether a drag becomes a pull. setAdapter forwards
 * to the inner list.
 */
package com.jalmebex.mobile.ard.client.view.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            // With no adapter or no items, both edges count as reached, so a pull in any allowed
            // direction can start.
            return true;
        }
        if (listView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        // At the top only when the first item is shown and its top is not scrolled above the top
        // padding; no child yet, before layout, also counts as at the top.
        return first == null || first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // getCount includes any header and footer views, so the last position means the last row
        // of any kind.
        if (listView.getLastVisiblePosition() < listView.getCount() - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // The same test at the bottom: the last child must end at or above the bottom padding
        // line.
        return last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
