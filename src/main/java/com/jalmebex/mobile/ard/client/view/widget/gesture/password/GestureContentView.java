/*
 * Builds the 3x3 grid of GesturePoint children and the GestureDrawline overlay, and hands the same
 * point list to the overlay. onMeasure and onLayout size each point to one third of the screen
 * width and place it by index. setParentView adds the grid and then the overlay, both the same
 * size, so the overlay is drawn on top and gets touches first. The overlay hit-tests with each
 * point's left and top, so the two views must sit at the same position. clearDrawlineState only
 * forwards to the overlay.
 */
package com.jalmebex.mobile.ard.client.view.widget.gesture.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九宫格: 3x3 个点(编号 1-9, 从左上到右下), 上面叠一层 GestureDrawline 负责触摸和连线。
 * 绘制出的密码就是依次经过的点编号组成的字符串。
 */
public class GestureContentView extends ViewGroup {

    /**
     * 每个点所占格子的边长, 九宫格占满屏幕宽度
     */
    private int blockWidth;
    /**
     * 九个点
     */
    private List<GesturePoint> list;
    /**
     * 连线层
     */
    private GestureDrawline gestureDrawline;

    /**
     * @param context  上下文
     * @param isVerify 是否为校验模式: 校验时抬起手指后与 passWord 比对, 回调 checkedSuccess/checkedFail
     * @param passWord 已保存的手势密码(校验模式使用)
     * @param callBack 手势输入回调
     */
    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        // Integer division; a 1080px-wide screen gives 360 per cell, and on 1081px the spare pixel
        // is dropped.
        blockWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        list = new ArrayList<GesturePoint>();
        for (int i = 0; i < 9; i++) {
            // Numbers 1 to 9 follow the child index, so the digit a point adds to the password is
            // its index plus one.
            GesturePoint point = new GesturePoint(context, i + 1);
            addView(point);
            list.add(point);
        }
        // The overlay gets this same list object, so setState calls made from the overlay repaint
        // these child views.
        gestureDrawline = new GestureDrawline(context, list, isVerify, passWord, callBack);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childSpec = MeasureSpec.makeMeasureSpec(blockWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is forced to exactly one square cell and the parent's specs are ignored,
            // so the grid is always three cells on a side.
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(blockWidth * 3, blockWidth * 3);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 第 i 个点在第 i/3 行、第 i%3 列
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / 3;
            int col = i % 3;
            // For example, i=5 gives row 1 and column 2, the bounds (2b, b, 3b, 2b), which is
            // point 6.
            getChildAt(i).layout(col * blockWidth, row * blockWidth, (col + 1) * blockWidth, (row + 1) * blockWidth);
        }
    }

    /**
     * 把九宫格和连线层加到父布局里, 两者大小、位置相同, 连线层在上面接收触摸
     *
     * @param parent 父布局
     */
    public void setParentView(ViewGroup parent) {
        int width = blockWidth * 3;
        // The two views only overlap if the parent places both children at the same origin, as a
        // FrameLayout does; otherwise the overlay's hit-testing would not match the drawn points.
        setLayoutParams(new LayoutParams(width, width));
        gestureDrawline.setLayoutParams(new LayoutParams(width, width));
        parent.addView(this);
        parent.addView(gestureDrawline);
    }

    /**
     * 清除连线, 恢复可绘制状态
     *
     * @param delayTime 延迟毫秒数; 大于 0 时先把线和点标红保留这段时间
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }

    /**
     * 九宫格中的一个点: 普通时画空心圆, 选中时加实心圆心, 出错时变红
     */
    static class GesturePoint extends View {

        /**
         * The overlay sets CHECK when the finger enters a point and ERROR during a delayed clear;
         * clearing returns points to NORMAL.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_CHECK = 1;
        static final int STATE_ERROR = 2;

        private static final int COLOR_NORMAL = Color.parseColor("#cccccc");
        private static final int COLOR_CHECK = Color.parseColor("#3a8ee6");
        private static final int COLOR_ERROR = Color.parseColor("#c70c1e");

        /**
         * 点编号 1-9
         */
        final int num;
        private int state = STATE_NORMAL;
        private Paint paint;

        GesturePoint(Context context, int num) {
            super(context);
            this.num = num;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * 圆的半径, 手指进入这个范围才算经过该点
         */
        float getRadius() {
            // 30% of the cell width, for example 108px for a 360px cell. Circles 216px across
            // leave a gap, so a finger between points selects none of them.
            return getWidth() * 0.3f;
        }

        float getCenterX() {
            // These are in parent coordinates. The overlay covers the same area as this grid, so
            // they match the overlay's touch coordinates.
            return getLeft() + getWidth() / 2f;
        }

        float getCenterY() {
            return getTop() + getHeight() / 2f;
        }

        void setState(int state) {
            this.state = state;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawing uses local coordinates, unlike getCenterX and getCenterY.
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = getRadius();
            int color = state == STATE_ERROR ? COLOR_ERROR : (state == STATE_CHECK ? COLOR_CHECK : COLOR_NORMAL);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            canvas.drawCircle(cx, cy, radius, paint);
            if (state != STATE_NORMAL) {
                paint.setStyle(Paint.Style.FILL);
                // The inner dot is a third of the ring's radius.
                canvas.drawCircle(cx, cy, radius / 3, paint);
            }
        }
    }
}
