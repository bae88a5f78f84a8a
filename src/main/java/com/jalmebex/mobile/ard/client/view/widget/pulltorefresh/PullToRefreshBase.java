/*
 * A vertical LinearLayout made of a header TextView, the subclass's view filling the remaining
 * space, and a footer TextView. onInterceptTouchEvent watches gestures until checkStartDrag sees a
 * vertical move past the slop at an edge the subclass reports as reached. It then claims the
 * gesture, and onTouchEvent updates the prompt text from the pull distance. Releasing past
 * mThreshold sets isRefreshing and calls the listener; all touch handling then stops until
 * onRefreshComplete hides the prompts. The Mode decides which directions are allowed.
 */
package com.jalmebex.mobile.ard.client.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的基类
 * 竖直排列 头部提示、可刷新的 View(T)、底部提示。内部 View 在顶部时下拉，
 * 或在 BOTH 模式下内部 View 在底部时上拉，拉动距离超过阈值松手即进入刷新状态，
 * 显示提示文字并回调 OnRefreshListener2；onRefreshComplete() 结束刷新并隐藏提示。
 *
 * @param <T> 可刷新的 View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 手指移动距离与拉动距离之比 */
    private static final float FRICTION = 2.0f;
    /** 触发刷新的拉动距离(dp) */
    private static final int THRESHOLD_DP = 60;

    private T mRefreshableView;
    private TextView mHeaderView;
    private TextView mFooterView;

    /**
     * Defaults to pull-down only; BOTH is the only mode that allows pulling up.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;

    /**
     * While true, both touch methods return false at once, so the inner view gets every event
     * until onRefreshComplete.
     */
    private boolean isRefreshing;
    private boolean isBeingDragged;
    /** true 为下拉，false 为上拉 */
    private boolean isPullingDown;
    /**
     * Set on ACTION_DOWN by whichever touch method sees it first; both pull direction and distance
     * are measured from it.
     */
    private float mInitialY;
    private final int mTouchSlop;
    /**
     * 60dp in pixels, compared with the finger distance divided by FRICTION. At density 2 that is
     * 120px of pull, or 240px of finger travel.
     */
    private final float mThreshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = THRESHOLD_DP * getResources().getDisplayMetrics().density;

        mHeaderView = createIndicator(context);
        // Called from the base constructor, before any subclass constructor body runs, so an
        // override must not depend on the subclass's own fields.
        mRefreshableView = createRefreshableView(context);
        mFooterView = createIndicator(context);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the inner view whatever space the prompts leave, so showing
        // a prompt shrinks it instead of pushing it off screen.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setVisibility(GONE);
        return view;
    }

    /**
     * 创建可刷新的 View
     */
    protected abstract T createRefreshableView(Context context);

    /**
     * 内部 View 是否已在顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内部 View 是否已在底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * 显示刷新提示并回调下拉刷新
     */
    public void startRefreshing() {
        // A refresh started from code always uses the header and the pull-down callback, whatever
        // the mode.
        isRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(VISIBLE);
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    /**
     * 刷新结束，隐藏提示
     */
    public void onRefreshComplete() {
        isRefreshing = false;
        // Hides both prompts, since the refresh that just ended may have come from either end.
        isBeingDragged = false;
        mHeaderView.setVisibility(GONE);
        mFooterView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || isRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // After this returns true, the rest of the gesture goes to onTouchEvent and
                    // the inner view gets ACTION_CANCEL.
                    checkStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || isRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 内部 View 没有消费按下事件(如列表为空)时，在这里接着处理拉动
                mInitialY = ev.getY();
                // Claims the gesture from ACTION_DOWN only when an edge is already reached;
                // returning false gives up the rest of this gesture.
                return isReadyForPullStart() || (mMode.canPullUp() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkStartDrag(ev.getY());
                }
                if (isBeingDragged) {
                    // For example, at density 2 the threshold is 120; a finger 250px below
                    // mInitialY gives a pull of 125, so the release prompt is shown.
                    boolean overThreshold = pullDistance(ev.getY()) >= mThreshold;
                    if (isPullingDown) {
                        mHeaderView.setText(overThreshold ? "松开刷新" : "下拉刷新");
                    } else {
                        mFooterView.setText(overThreshold ? "松开加载" : "上拉加载更多");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A cancelled gesture never starts a refresh, whatever its distance.
                    if (ev.getAction() == MotionEvent.ACTION_UP && pullDistance(ev.getY()) >= mThreshold) {
                        startPullRefresh();
                    } else {
                        mHeaderView.setVisibility(GONE);
                        mFooterView.setVisibility(GONE);
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * 手指移动超过 touchSlop 且内部 View 到顶(或到底)时开始拉动，并显示对应的提示
     */
    private void checkStartDrag(float y) {
        float dy = y - mInitialY;
        // Moves within the slop stay undecided, and later moves are tested again against the same
        // mInitialY.
        if (Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && mMode.canPullDown() && isReadyForPullStart()) {
            isBeingDragged = true;
            isPullingDown = true;
            mHeaderView.setText("下拉刷新");
            mHeaderView.setVisibility(VISIBLE);
        } else if (dy < 0 && mMode.canPullUp() && isReadyForPullEnd()) {
            isBeingDragged = true;
            isPullingDown = false;
            mFooterView.setText("上拉加载更多");
            mFooterView.setVisibility(VISIBLE);
        }
    }

    private float pullDistance(float y) {
        // Dividing by FRICTION makes the pull half the finger travel; the sign flip keeps the
        // distance positive in the active direction.
        float dy = (y - mInitialY) / FRICTION;
        return isPullingDown ? dy : -dy;
    }

    private void startPullRefresh() {
        // Set before the callback, so a listener that calls onRefreshComplete synchronously leaves
        // the view ready again.
        isRefreshing = true;
        if (isPullingDown) {
            mHeaderView.setText("正在刷新...");
            if (mOnRefreshListener2 != null) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        } else {
            mFooterView.setText("正在加载...");
            if (mOnRefreshListener2 != null) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * 刷新模式
     */
    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 只能下拉 */
        PULL_FROM_START,
        /** 只能下拉，同 PULL_FROM_START */
        PULL_DOWN_TO_REFRESH,
        /** 可下拉也可上拉 */
        BOTH;

        /**
         * Every mode except DISABLED allows pulling down.
         */
        boolean canPullDown() {
            return this != DISABLED;
        }

        boolean canPullUp() {
            return this == BOTH;
        }
    }

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface OnRefreshListener2<V extends View> {
        /**
         * Called from startRefreshing as well as after a pull-down release.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * Called only after a pull-up release, which needs BOTH mode.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
