/*
 * Turns touches over the nine shared points into an ordered path and a digit string. Down and move
 * events hit-test each point's circle and add new points. On up, the string goes to the callback
 * and, in verify mode, is compared with the stored password. After a non-empty up, isDrawEnable
 * stays false and touches are swallowed until clearDrawlineState resets everything, either at once
 * or after a red error display. onDraw draws segments between consecutive points, plus one from
 * the last point to the finger while it is down.
 */
package com.jalmebex.mobile.ard.client.view.widget.gesture.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的连线层: 跟踪手指经过的点并画线, 手指抬起时把点编号串交给 GestureCallBack;
 * 校验模式下再与密码比对。抬起后不再接受绘制, 直到 clearDrawlineState 把状态清掉。
 */
public class GestureDrawline extends View {

    private static final int COLOR_LINE = Color.parseColor("#3a8ee6");
    private static final int COLOR_ERROR = Color.parseColor("#c70c1e");

    /**
     * 手势输入回调
     */
    public interface GestureCallBack {

        /**
         * 手指抬起, 传入本次绘制经过的点编号串
         */
        void onGestureCodeInput(String inputCode);

        /**
         * 校验模式: 与密码不一致
         */
        void checkedFail();

        /**
         * 校验模式: 与密码一致
         */
        void checkedSuccess();
    }

    /**
     * 九个点
     */
    private List<GestureContentView.GesturePoint> list;
    /**
     * 已经连上的点, 按经过的顺序
     */
    private List<GestureContentView.GesturePoint> lineList;
    /**
     * Digits are appended in the same order as lineList, so the string has one digit per point in
     * the path.
     */
    private StringBuilder passWordSb;
    private boolean isVerify;
    private String passWord;
    private GestureCallBack callBack;
    /**
     * 是否允许绘制
     */
    private boolean isDrawEnable = true;
    /**
     * 手指是否按着(按着时画最后一个点到手指的线)
     */
    private boolean isTouching = false;
    /**
     * Set only during a delayed clear, so the path is drawn red until clearState runs.
     */
    private boolean isError = false;
    /**
     * The latest touch position, used for the trailing segment in onDraw.
     */
    private float moveX;
    private float moveY;
    private Paint paint;

    public GestureDrawline(Context context, List<GestureContentView.GesturePoint> list, boolean isVerify,
                           String passWord, GestureCallBack callBack) {
        super(context);
        this.list = list;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        lineList = new ArrayList<GestureContentView.GesturePoint>();
        passWordSb = new StringBuilder();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            // Events are still consumed while disabled, so nothing reaches the grid underneath
            // while the caller decides when to clear.
            return true;
        }
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                GestureContentView.GesturePoint point = getPointAt(moveX, moveY);
                // Each point joins the path once, so passing back over one is ignored: 1 then 2
                // then 1 gives "12". Only points whose circle the finger enters are added, so
                // moving from 1 to 3 without entering 2's circle gives "13".
                if (point != null && !lineList.contains(point)) {
                    point.setState(GestureContentView.GesturePoint.STATE_CHECK);
                    lineList.add(point);
                    passWordSb.append(point.num);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                invalidate();
                // 没有经过任何点, 不算一次输入
                if (lineList.isEmpty()) {
                    break;
                }
                // Disabled before the callbacks run, so a callback that calls clearDrawlineState
                // with 0 re-enables drawing and is not undone by this line.
                isDrawEnable = false;
                String inputCode = passWordSb.toString();
                callBack.onGestureCodeInput(inputCode);
                if (isVerify) {
                    // String.equals returns false for a null password, so that case reports
                    // checkedFail.
                    if (inputCode.equals(passWord)) {
                        callBack.checkedSuccess();
                    } else {
                        callBack.checkedFail();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The points and digits already collected are kept and nothing is reported;
                // drawing stays enabled, so a new touch adds to the same path.
                isTouching = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 手指所在的点(在圆内才算), 没有则返回 null
     */
    private GestureContentView.GesturePoint getPointAt(float x, float y) {
        // Returns the first point whose circle holds (x, y); the circles never overlap, so at most
        // one can match.
        for (GestureContentView.GesturePoint point : list) {
            float dx = x - point.getCenterX();
            float dy = y - point.getCenterY();
            float radius = point.getRadius();
            if (dx * dx + dy * dy <= radius * radius) {
                return point;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineList.isEmpty()) {
            return;
        }
        paint.setColor(isError ? COLOR_ERROR : COLOR_LINE);
        // Starts at 1 to pair each point with the one before it, so a single-point path draws only
        // the trailing segment.
        for (int i = 1; i < lineList.size(); i++) {
            GestureContentView.GesturePoint from = lineList.get(i - 1);
            GestureContentView.GesturePoint to = lineList.get(i);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), paint);
        }
        if (isTouching) {
            GestureContentView.GesturePoint last = lineList.get(lineList.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), moveX, moveY, paint);
        }
    }

    /**
     * 清除连线, 恢复可绘制状态
     *
     * @param delayTime 延迟毫秒数; 大于 0 时先把线和点标红保留这段时间
     */
    public void clearDrawlineState(long delayTime) {
        if (delayTime > 0) {
            isError = true;
            for (GestureContentView.GesturePoint point : lineList) {
                point.setState(GestureContentView.GesturePoint.STATE_ERROR);
            }
            invalidate();
            // The runnable runs on the UI thread after delayTime ms; until then the red path stays
            // and, after an up, touches are still ignored.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearState();
                }
            }, delayTime);
        } else {
            clearState();
        }
    }

    private void clearState() {
        for (GestureContentView.GesturePoint point : lineList) {
            point.setState(GestureContentView.GesturePoint.STATE_NORMAL);
        }
        lineList.clear();
        // Replaced instead of emptied, so a string already passed to the callback is not affected.
        passWordSb = new StringBuilder();
        isError = false;
        // Re-enabling is the last step, so a new gesture always starts from an empty path.
        isDrawEnable = true;
        invalidate();
    }
}
