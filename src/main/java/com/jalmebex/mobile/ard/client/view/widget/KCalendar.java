/*
 * Draws a month as a grid seven cells wide and seven rows high, with the top row for weekday
 * titles, and turns taps and horizontal flings into date callbacks and month changes. The shown
 * month is handled as the index year*12+month-1, so moveMonth can cross year ends with plain
 * division, and lastMonth stops at the firstMonthIndex that showCalendar sets. Marks, today and
 * each drawn cell use the same zero-padded yyyy-MM-dd string, so matching them is a string
 * comparison. Every change of month or marks calls invalidate, and onDraw repaints from these
 * fields.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 月历控件: 一行星期标题加 6 行 7 列的日期网格, 只画当月的日期。
 * 可以标记日期(如有回款的日子), 点击日期时回调 "yyyy-MM-dd", 左右滑动或 lastMonth()/nextMonth() 切换月份。
 * 最早只能退回到最初显示的月份, 每次换月通过 OnShowLeftOrRightListener 告诉调用方是否还能往前、往后翻。
 */
public class KCalendar extends View {

    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_MARK = Color.parseColor("#f25b3a");
    private static final int COLOR_TODAY = Color.parseColor("#3a8ee6");

    /**
     * 点击日期
     */
    public interface OnCalendarClickListener {
        /**
         * @param dateFormat 点击的日期, yyyy-MM-dd
         */
        void onCalendarClick(String dateFormat);
    }

    /**
     * 显示的月份改变
     */
    public interface OnCalendarDateChangedListener {
        /**
         * @param year  年
         * @param month 月, 1-12
         */
        void onCalendarDateChanged(int year, int month);
    }

    /**
     * 换月后是否还能往前(左)、往后(右)翻
     */
    public interface OnShowLeftOrRightListener {
        void onShowLeftOrRight(boolean showLeft, boolean showRight);
    }

    private int calendarYear;
    /**
     * 1-12
     */
    private int calendarMonth;
    /**
     * 能退回到的最早月份(年*12+月-1)
     */
    private int firstMonthIndex;
    /**
     * 今天, yyyy-MM-dd
     */
    private String today;
    /**
     * 标记的日期, yyyy-MM-dd
     */
    private List<String> marks = new ArrayList<String>();
    /**
     * 标记的背景图, 0 时画默认的圆
     */
    private int markBgRes;

    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;
    private OnShowLeftOrRightListener onShowLeftOrRightListener;

    private Paint paint;
    private GestureDetector gestureDetector;

    public KCalendar(Context context) {
        super(context);
        init(context);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report the tap and
                // the fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                String date = getDateAt(e.getX(), e.getY());
                if (date != null && onCalendarClickListener != null) {
                    onCalendarClickListener.onCalendarClick(date);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // 横向滑动超过纵向才换月: 左滑下一月, 右滑上一月
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > getWidth() / 7) {
                    if (dx < 0) {
                        nextMonth();
                    } else {
                        lastMonth();
                    }
                    return true;
                }
                return false;
            }
        });
        // Starts on the current month, so today and the earliest reachable month are set to now
        // until showCalendar is called again.
        showCalendar(System.currentTimeMillis());
    }

    /**
     * 显示某个时间所在的月份, 这一天作为今天, 这个月作为能退回到的最早月份
     *
     * @param timeInMillis 毫秒时间
     */
    public void showCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendarYear = calendar.get(Calendar.YEAR);
        calendarMonth = calendar.get(Calendar.MONTH) + 1;
        // The floor is reset here, so lastMonth cannot go before this month afterward, even if an
        // earlier month was shown before.
        firstMonthIndex = calendarYear * 12 + calendarMonth - 1;
        today = formatDate(calendarYear, calendarMonth, calendar.get(Calendar.DAY_OF_MONTH));
        invalidate();
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * 上一月, 已是最早月份时不动
     */
    public void lastMonth() {
        // Compares month indexes. When the shown month is the floor, nothing changes and no
        // listener fires.
        if (calendarYear * 12 + calendarMonth - 1 <= firstMonthIndex) {
            return;
        }
        moveMonth(-1);
    }

    /**
     * 下一月
     */
    public void nextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int offset) {
        // Example: month 1 of year Y has index Y*12. An offset of -1 gives Y*12-1, which divides
        // to year Y-1 with remainder 11, so month 12.
        int index = calendarYear * 12 + calendarMonth - 1 + offset;
        calendarYear = index / 12;
        calendarMonth = index % 12 + 1;
        invalidate();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
        if (onShowLeftOrRightListener != null) {
            // showLeft is true only when the new index is past the floor. showRight is always
            // true, since nextMonth has no upper limit.
            onShowLeftOrRightListener.onShowLeftOrRight(index > firstMonthIndex, true);
        }
    }

    /**
     * 去掉已有的标记, 再标记给定的日期
     *
     * @param month     只标记这个月(yyyy-MM)的日期, null 表示不限
     * @param dates     要标记的日期(yyyy-MM-dd), null 时只清除
     * @param markBgRes 标记的背景图, 0 用默认的圆
     */
    public void removeExactMark(String month, List<String> dates, int markBgRes) {
        // Marks are replaced, not merged, and markBgRes applies to all of them.
        marks.clear();
        this.markBgRes = markBgRes;
        if (dates != null) {
            for (String date : dates) {
                // A plain prefix test, so month must be written like the dates, as yyyy-MM with a
                // two-digit month, or nothing matches.
                if (month == null || date.startsWith(month)) {
                    marks.add(date);
                }
            }
        }
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    public void setOnShowLeftOrRightListener(OnShowLeftOrRightListener onShowLeftOrRightListener) {
        this.onShowLeftOrRightListener = onShowLeftOrRightListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 当月 1 号是星期几(0 为星期日)
     */
    private int getFirstDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(calendarYear, calendarMonth - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 lines up with
        // WEEK_TITLES, which has Sunday in column 0.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int getDaysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(calendarYear, calendarMonth - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 坐标处的日期, 不在当月日期上时返回 null
     */
    private String getDateAt(float x, float y) {
        float cellWidth = getWidth() / 7f;
        // Seven rows: one title row and six date rows. That is enough, because positions reach at
        // most 6+31-1 = 36, which falls in date row 5.
        float cellHeight = getHeight() / 7f;
        // 第一行是星期标题
        int row = (int) (y / cellHeight) - 1;
        int col = (int) (x / cellWidth);
        // Row needs no upper check: a row below the grid gives a day above the month's length,
        // which the next test rejects.
        if (row < 0 || col < 0 || col > 6) {
            return null;
        }
        // Example: if the 1st falls on a Wednesday (3), tapping row 0, column 3 gives 0*7+3-3+1 =
        // day 1, and column 0 gives -2, so null.
        int day = row * 7 + col - getFirstDayOfWeek() + 1;
        if (day < 1 || day > getDaysOfMonth()) {
            return null;
        }
        return formatDate(calendarYear, calendarMonth, day);
    }

    private static String formatDate(int year, int month, int day) {
        // Locale.US keeps the digits ASCII whatever the device locale, so these strings match
        // marks and today.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        // The text size is 40% of the smaller cell side, and the mark radius below uses the same
        // figure.
        paint.setTextSize(Math.min(cellWidth, cellHeight) * 0.4f);
        // ascent is negative and descent is positive, so subtracting their average from a center y
        // puts the middle of the text on that line.
        float textOffset = (paint.descent() + paint.ascent()) / 2;

        paint.setColor(COLOR_WEEK);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(WEEK_TITLES[col], cellWidth * col + cellWidth / 2, cellHeight / 2 - textOffset, paint);
        }

        int firstDay = getFirstDayOfWeek();
        int days = getDaysOfMonth();
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            // The same position formula as in getDateAt, run in reverse, with row 0 left for the
            // titles.
            int position = firstDay + day - 1;
            int col = position % 7;
            int row = position / 7 + 1;
            float cx = cellWidth * col + cellWidth / 2;
            float cy = cellHeight * row + cellHeight / 2;
            String date = formatDate(calendarYear, calendarMonth, day);
            int textColor = date.equals(today) ? COLOR_TODAY : COLOR_TEXT;
            // A list lookup by string. A marked day gets the drawable or a default circle, plus
            // white text that overrides the today color.
            if (marks.contains(date)) {
                if (markBgRes != 0) {
                    Drawable drawable = getResources().getDrawable(markBgRes);
                    drawable.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
                    drawable.draw(canvas);
                } else {
                    paint.setColor(COLOR_MARK);
                    canvas.drawCircle(cx, cy, radius, paint);
                }
                textColor = Color.WHITE;
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, paint);
        }
    }
}
