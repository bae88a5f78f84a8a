/*
 * Adds load-more paging to an AbsListView by installing itself as the list's scroll listener
 * through the static setListener. onScroll records whether the visible window reaches the last or
 * second-to-last item, and onScrollStateChanged reads that flag and, once scrolling settles to
 * idle, calls the OnLoadMoreListener. Both scroll callbacks are first passed on to an optional
 * outer OnScrollListener, so callers keep their own scroll handling.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.support.annotation.NonNull;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * ListView分页助手
 * 在onScrollStateChanged中通过isScrollToLastItem()判断是否滑动到最后一项
 * 如果滚动到最后一项且滑动状态为空闲：
 * 在onScrollStateChanged这个回调方法中执行回调OnLoadMoreListener#onLoadMore(AbsListView)
 */
public class ListViewPageHelper implements AbsListView.OnScrollListener {

    /**
     * 是否滑动到当前页的最后一项
     */
    private boolean isScrollToLastItem;

    /**
     * ScrollListener滚动监听器
     * <p/>
     * 如果外部的onScrollListener不为null，此OnScrollListener监听器的两个监听方法
     * 都会回调到外部监听器
     * <p/>
     */
    private OnScrollListener mOnScrollListener;

    /**
     * 外部onLoadMoreListener的引用
     */
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * 设置外部OnLoadMoreListener
     */
    private ListViewPageHelper setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        // The private setters return this so setListener can chain them.
        this.mOnLoadMoreListener = onLoadMoreListener;
        return this;
    }

    /**
     * 设置外部OnScrollListener
     */
    private ListViewPageHelper setOnScrollListener(
            OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
        return this;
    }

    /**
     * 设置是否滑动到底部
     */
    private ListViewPageHelper setIsScrollToLastItem(
            boolean isScrollToLastItem) {
        this.isScrollToLastItem = isScrollToLastItem;
        return this;
    }

    /**
     * 获取外部OnLoadMoreListener
     */
    private OnLoadMoreListener getOnLoadMoreListener() {
        if (mOnLoadMoreListener == null) {
            // 如果没有外部OnLoadMoreListener，new一个OnLoadMoreListener就不需要做null判断
            mOnLoadMoreListener = new SimpleOnLoadMoreListener();
        }
        return mOnLoadMoreListener;
    }

    /**
     * 获取外部的OnScrollListener
     */
    private OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    /**
     * 判断是否滑动到底部
     */
    private boolean isScrollToLastItem() {
        return isScrollToLastItem;
    }

    /**
     * 没有外部OnLoadMoreListener时使用的空实现
     */
    private class SimpleOnLoadMoreListener implements OnLoadMoreListener {

        @Override
        public void onLoadMore(AbsListView absListView) {
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 如果外部的OnScrollListener不为null，需要将回调转向调用外部OnScrollListener
        if (getOnScrollListener() != null) {
            // The outer listener is told first, so it sees the state change before any load
            // starts.
            getOnScrollListener().onScrollStateChanged(view, scrollState);
        }
        // onLoadMore fires on every idle settle while the flag is true, so stopping and restarting
        // a scroll near the end calls it again; the listener has to tolerate repeated calls.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && isScrollToLastItem()) {
            // 当滑动到底部，且当前滑动状态为空闲时回调OnLoadMore
            getOnLoadMoreListener().onLoadMore(view);
        }
    }

    /**
     * Recomputes the flag on every scroll event: with 20 items, first visible 15 and 4 visible,
     * 15+4=19 reaches 20-1, so the flag is set; with no items it is always false.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 如果外部的OnScrollListener不为null，需要将回调转向调用外部OnScrollListener
        if (getOnScrollListener() != null) {
            getOnScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // 只有当totalItemCount大于0时才会触发上拉刷新
        // 可见项到达倒数第二项及之后即视为滑到底部
        setIsScrollToLastItem(totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    /**
     * 给AbsListView设置分页加载监听器......
     *
     * @param absListView     可滚动容器
     * @param onLoadMoreListener 加载更多监听器OnLoadMoreListener包装类的实例
     * @return 返回一个包装类
     */
    public static ListViewPageHelper setListener(
            @NonNull AbsListView absListView,
            @NonNull OnLoadMoreListener onLoadMoreListener) {
        // AbsListView holds a single scroll listener, so this replaces any set before; a listener
        // that must keep working has to go through the three-argument form.
        return setListener(absListView, onLoadMoreListener, null);
    }

    /**
     * 给AbsListView设置滚动监听器，并处理更多加载....
     *
     * @param absListView        可滚动容器
     * @param onLoadMoreListener    加载更多监听器，OnLoadMoreListener包装类的实例
     * @param onScrollListener      onScrollListener
     * @return 返回一个包装类
     */
    public static ListViewPageHelper setListener(
            @NonNull AbsListView absListView,
            @NonNull OnLoadMoreListener onLoadMoreListener,
            OnScrollListener onScrollListener) {
        //生成一个包装类
        ListViewPageHelper loadMore = new ListViewPageHelper();
        //设置加载更多监听器和滚动监听器
        loadMore.setOnLoadMoreListener(onLoadMoreListener)
                .setOnScrollListener(onScrollListener);
        //进行滑动监听
        absListView.setOnScrollListener(loadMore);
        //加载更多监听器（包装类）
        return loadMore;
    }


    /**
     * 滑动到底部后自动回调{@link OnLoadMoreListener#onLoadMore(AbsListView)}方法
     */
    public interface OnLoadMoreListener {
        void onLoadMore(AbsListView absListView);
    }


}
