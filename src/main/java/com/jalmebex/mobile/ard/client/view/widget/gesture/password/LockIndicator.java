/*
 * Draws nine small circles in a 3x3 grid inside the square set by the shorter side. Circle n is
 * filled in the check colour when the digit n appears anywhere in the path string; otherwise it is
 * an outlined grey ring. Order and repeats in the path do not affect the drawing.
 */
package com.jalmebex.mobile.ard.client.view.widget.gesture.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的小预览: 3x3 个小圆点(编号 1-9), 已输入路径经过的点画成实心。
 */
public class LockIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#cccccc");
    private static final int COLOR_CHECK = Color.parseColor("#3a8ee6");

    /**
     * 当前显示的路径(点编号串)
     */
    private String lockPassStr = "";
    private Paint paint;

    public LockIndicator(Context context) {
        super(context);
        init();
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width matters only for outlined circles; filled ones ignore it.
        paint.setStrokeWidth(2);
    }

    /**
     * 显示路径
     *
     * @param path 点编号串, 空串表示全部未选
     */
    public void setPath(String path) {
        lockPassStr = path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时默认 40dp 见方
        int defSize = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize uses an EXACTLY size as given and caps the 40dp default at an AT_MOST limit.
        setMeasuredDimension(resolveSize(defSize, widthMeasureSpec), resolveSize(defSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 120x90 view gives cell 30 and radius 9, with centres at 15, 45 and 75 on
        // each axis; the grid starts at the top-left, not centred.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            float cx = (i % 3) * cell + cell / 2;
            float cy = (i / 3) * cell + cell / 2;
            // Matches by character, so "123" and "321" fill the same circles.
            if (lockPassStr.contains(String.valueOf(i + 1))) {
                paint.setColor(COLOR_CHECK);
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setColor(COLOR_NORMAL);
                paint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
