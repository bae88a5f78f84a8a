/*
 * Moves an ImageView with the finger inside its parent and keeps plain taps as clicks.
 * onTouchEvent records the down point. It switches to drag mode once the finger passes the system
 * touch slop on either axis, then shifts the view by each move's raw-coordinate delta, clamped to
 * the parent. On up it calls performClick only if no drag began.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮
 * 手指移动超过 touchSlop 时按钮跟随手指在父布局内移动；没有拖动的点按仍当作点击，
 * 交给 setOnClickListener 设置的监听器。
 */
public class DragFloatActionButton extends ImageView {

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    /**
     * The last raw position, so each move applies only its own delta. mDownRawX and mDownRawY stay
     * fixed for the slop test.
     */
    private float mLastRawX;
    private float mLastRawY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves, and coordinates relative
        // to it would shift with every setX or setY.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = mLastRawX = rawX;
                mDownRawY = mLastRawY = rawY;
                isDrag = false;
                setPressed(true);
                // 拖动时不让父布局(如 ScrollView)抢走事件
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && (Math.abs(rawX - mDownRawX) > mTouchSlop || Math.abs(rawY - mDownRawY) > mTouchSlop)) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // 限制在父布局范围内
                    float x = Math.max(0, Math.min(getX() + rawX - mLastRawX, parent.getWidth() - getWidth()));
                    float y = Math.max(0, Math.min(getY() + rawY - mLastRawY, parent.getHeight() - getHeight()));
                    setX(x);
                    setY(y);
                }
                mLastRawX = rawX;
                mLastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Returning true for every action keeps the following move and up events coming to this
        // view.
        return true;
    }
}
