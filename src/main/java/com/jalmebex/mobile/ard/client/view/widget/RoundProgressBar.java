/*
 * Draws a full ring in a fixed grey, then a second arc in the resource colour over it. The second
 * arc starts at 12 o'clock and sweeps clockwise in proportion to mProgress out of MAX. setProgress
 * only stores the value and repaints.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalmebex.mobile.ard.R;

/**
 * 圆形进度条
 * 画一个灰色圆环，再从顶部顺时针画出进度部分，进度最大值为 100。
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private static final int RING_COLOR = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRingWidth;
    private final int mProgressColor;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A stroke 3dp wide, converted to pixels.
        mRingWidth = 3 * getResources().getDisplayMetrics().density;
        mProgressColor = getResources().getColor(R.color.fragment_home_tv_progress_percent);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
    }

    /**
     * 设置进度(0~100)并重绘
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRingWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // The oval is inset by half the stroke so the stroke's outer edge just touches the largest
        // centred square. For example, a 100x80 view at density 1 gives size 80, left 11.5 and top
        // 1.5, so the oval is 77 pixels across.
        mOval.set(left, top, left + size - mRingWidth, top + size - mRingWidth);

        mPaint.setColor(RING_COLOR);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // -90 degrees is the top of the circle; progress 25 sweeps 360*25/100 = 90 degrees, to 3
        // o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);
    }
}
