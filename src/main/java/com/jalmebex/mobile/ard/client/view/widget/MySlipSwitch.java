/*
 * A two-state toggle view drawn from three drawables given to setImageResource: a full-size on or
 * off background with a knob drawn over it. Touches run a small state machine. ACTION_DOWN records
 * the start x. ACTION_MOVE sets isSlipping once the finger passes the touch slop, so onDraw makes
 * the knob follow the finger. ACTION_UP either settles the drag by which half the finger is in, or
 * treats the gesture as a tap that inverts the state. Every user change goes through changeState,
 * which fires the listener only on a real change; setSwitchState and updateSwitchState skip the
 * listener.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 滑动开关
 * 画开/关背景和滑块；点按切换状态，拖动滑块时松手位置过半为开。
 * 用户操作改变状态后回调 OnSwitchListener，代码设置状态时不回调。
 */
public class MySlipSwitch extends View {

    /**
     * These stay null until setImageResource is called; while the knob is null, onDraw draws
     * nothing and onTouchEvent falls back to plain View handling.
     */
    private Drawable mSwitchOnBkg;
    private Drawable mSwitchOffBkg;
    private Drawable mSlipBtn;

    private boolean isSwitchOn;
    /**
     * True only between the move that passes the slop and the next UP or CANCEL; it decides
     * whether onDraw puts the knob under the finger or at one end.
     */
    private boolean isSlipping;
    private float mDownX;
    private float mCurrentX;
    /**
     * A finger that stays within this many pixels of mDownX is still a tap, not a drag.
     */
    private final int mTouchSlop;

    private OnSwitchListener mOnSwitchListener;

    public MySlipSwitch(Context context) {
        this(context, null);
    }

    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置开背景、关背景和滑块的图片
     */
    public void setImageResource(int switchOnBkg, int switchOffBkg, int slipBtn) {
        mSwitchOnBkg = getResources().getDrawable(switchOnBkg);
        mSwitchOffBkg = getResources().getDrawable(switchOffBkg);
        mSlipBtn = getResources().getDrawable(slipBtn);
        // Intrinsic sizes feed onMeasure, so a new layout pass is needed as well as a repaint.
        requestLayout();
        invalidate();
    }

    /**
     * 设置开关状态，不回调监听器
     */
    public void setSwitchState(boolean switchState) {
        isSwitchOn = switchState;
        invalidate();
    }

    /**
     * 按保存的数据更新开关状态并重绘，不回调监听器
     */
    public void updateSwitchState(boolean switchState) {
        setSwitchState(switchState);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mOnSwitchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the on background only; height is the taller of that background and the
        // knob. For example, a 100x40 background with a 44x44 knob and 4px padding on every side
        // asks for 108x52 before resolveSize applies the parent's limits.
        int width = 0;
        int height = 0;
        if (mSwitchOnBkg != null) {
            width = Math.max(mSwitchOnBkg.getIntrinsicWidth(), 0);
            height = Math.max(mSwitchOnBkg.getIntrinsicHeight(), 0);
        }
        if (mSlipBtn != null) {
            height = Math.max(height, mSlipBtn.getIntrinsicHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        if (mSlipBtn == null || width <= 0 || height <= 0) {
            return;
        }
        // A knob with no intrinsic width falls back to a square the height of the content box, and
        // its size is clamped so it fits inside that box.
        int btnWidth = mSlipBtn.getIntrinsicWidth() > 0 ? Math.min(mSlipBtn.getIntrinsicWidth(), width) : height;
        int btnHeight = mSlipBtn.getIntrinsicHeight() > 0 ? Math.min(mSlipBtn.getIntrinsicHeight(), height) : height;

        float btnX;
        if (isSlipping) {
            // 滑块中心跟随手指
            btnX = Math.max(0, Math.min(mCurrentX - left - btnWidth / 2f, width - btnWidth));
        } else {
            btnX = isSwitchOn ? width - btnWidth : 0;
        }
        // While dragging, the background follows the knob's centre, so it already shows the state
        // that release will give. For example, btnX 35 with knob width 40 in width 100 puts the
        // centre at 55, which is at least 50, so the on background is drawn.
        boolean drawOn = isSlipping ? btnX + btnWidth / 2f >= width / 2f : isSwitchOn;

        Drawable bkg = drawOn ? mSwitchOnBkg : mSwitchOffBkg;
        bkg.setBounds(left, top, left + width, top + height);
        bkg.draw(canvas);
        int btnLeft = left + (int) btnX;
        // Centres the knob vertically when it is shorter than the content box.
        int btnTop = top + (height - btnHeight) / 2;
        mSlipBtn.setBounds(btnLeft, btnTop, btnLeft + btnWidth, btnTop + btnHeight);
        mSlipBtn.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mSlipBtn == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mCurrentX = event.getX();
                isSlipping = false;
                if (getParent() != null) {
                    // Stops ancestors such as scrolling containers from taking over the horizontal
                    // drag partway through.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentX = event.getX();
                if (!isSlipping && Math.abs(mCurrentX - mDownX) > mTouchSlop) {
                    isSlipping = true;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                boolean newState;
                if (isSlipping) {
                    // 松手时滑块中心过半为开
                    isSlipping = false;
                    // Compares the raw finger x with the content midpoint. Clamping the knob never
                    // moves its centre across the midpoint, so this gives the same side as the
                    // background drawn during the drag.
                    newState = event.getX() >= getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
                } else {
                    newState = !isSwitchOn;
                    // Only taps call performClick, so click listeners and accessibility click
                    // handling run for a tap but not for a drag.
                    performClick();
                }
                changeState(newState);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture leaves isSwitchOn unchanged; the repaint snaps the knob back
                // to its end.
                isSlipping = false;
                invalidate();
                break;
        }
        return true;
    }

    private void changeState(boolean newState) {
        // Worked out before the assignment, so releasing on the side the switch already has
        // repaints but does not notify.
        boolean changed = newState != isSwitchOn;
        isSwitchOn = newState;
        invalidate();
        if (changed && mOnSwitchListener != null) {
            mOnSwitchListener.onSwitched(isSwitchOn);
        }
    }

    /**
     * 开关状态改变监听
     */
    public interface OnSwitchListener {
        /**
         * Receives the new state after a user-driven change only.
         */
        void onSwitched(boolean isSwitchOn);
    }
}
