/*
 * A button that counts down from a given current time to a begin time, ticking once a second on
 * its message queue. Each tick shows the begin date while an hour or more remains, an mm:ss
 * countdown under an hour, and at or past the begin time calls the TimeRefreshListener. hasRefresh
 * records whether that call returned true, and a true value stops the loop. Detaching sets the
 * flag and drops the pending tick; attaching clears it without posting a tick.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.jalmebex.mobile.ard.client.view.widget.PjtDelTimeView.TimeRefreshListener;
import com.jalmebex.mobile.ard.lib.util.TimeDiffUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 功    能:拆分项目间隔时间
 */
@SuppressLint("NewApi")
public class PjtDelTimeButton extends Button implements Runnable {

    private Date mCurTime;
    private Date mBeginTime;
    private Boolean hasRefresh = false;
    private TimeRefreshListener mTimeRefreshListener;

    /**
     * The four-argument Button constructor exists only from API level 21, which is why the class
     * suppresses the NewApi lint check.
     */
    public PjtDelTimeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PjtDelTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PjtDelTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PjtDelTimeButton(Context context) {
        super(context);
    }

    /**
     * The listener must be non-null whenever the begin time can be reached, since run calls it
     * without a check.
     */
    public void setData(long systime, long begintime, TimeRefreshListener mTimeRefreshListener) {
        mCurTime = new Date(systime);
        mBeginTime = new Date(begintime);
        this.mTimeRefreshListener = mTimeRefreshListener;
        removeCallbacks(this);
        post(this);
    }

    @Override
    public void run() {

        TimeDiffUtil.TimeDifference mTimeDifference = TimeDiffUtil.getInstance().getBeapartDate(TimeDiffUtil.getInstance().getSecond(mBeginTime, mCurTime));
        if (mTimeDifference.getDayDiff() > 0
                || (0 == mTimeDifference.getDayDiff() && mTimeDifference.getHourDiff() > 0)) {
            setText("开投时间 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mBeginTime));
            hasRefresh = false;
        } else if (mTimeDifference.getDayDiff() == 0
                && 0 == mTimeDifference.getHourDiff()
                && (mTimeDifference.getMinuteDiff() > 0 || (0 == mTimeDifference.getMinuteDiff() && mTimeDifference.getSecondDiff() > 0))) {
            // Remaining milliseconds shown as a UTC mm:ss time: 59000 ms gives "00:59".
            Date date = new Date(mBeginTime.getTime() - mCurTime.getTime());
            SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            setText("开投倒计时 " + countdownFormat.format(date));
            hasRefresh = false;
        } else if (mTimeDifference.getDayDiff() <= 0
                && mTimeDifference.getHourDiff() <= 0
                && mTimeDifference.getMinuteDiff() <= 0
                && mTimeDifference.getSecondDiff() <= 0) {
            if (!hasRefresh) {
                // A false return keeps the loop going, so refresh is called again every second
                // until it returns true.
                hasRefresh = mTimeRefreshListener.refresh();
            } else {
                // Reached when setData posts a new tick after an earlier refresh returned true; no
                // further tick follows.
                setText("开投时间 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mBeginTime));
            }
        }
        removeCallbacks(this);
        if (!hasRefresh) {
            postDelayed(this, 1000);
            mCurTime = new Date(mCurTime.getTime() + 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hasRefresh = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hasRefresh = true;
        removeCallbacks(this);
    }

    /**
     * 获取是否刷新过~
     *
     * @return hasRefresh
     */
    public Boolean getHasRefresh() {
        return hasRefresh;
    }
}
