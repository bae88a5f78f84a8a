/*
 * Shows a project's start state in this view plus a separate title view: the begin date while an
 * hour or more remains, an mm:ss countdown under an hour, and at or past the start a call to
 * TimeRefreshListener, each with matching title text. Times come from the Projects object, with
 * the clock seeded from getSystime and advanced 1000 ms per tick. The one-second loop, the
 * hasRefresh stop flag and the attach and detach handling match PjtDelTimeButton, which takes this
 * file's listener type.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmebex.mobile.ard.lib.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.vo.req.ProjectInfoReqVo;
import com.jalmebex.mobile.ard.vo.res.bean.Projects;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 功    能:拆分项目间隔时间
 */
public class PjtDelTimeView extends TextView implements Runnable {

    private Date mCurTime;
    private Boolean hasRefresh = false;
    private Projects mProject;
    private TextView mTvTitle;
    private TimeRefreshListener mTimeRefreshListener;

    public PjtDelTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PjtDelTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PjtDelTimeView(Context context) {
        this(context, null);
    }

    public void setData(
            Context mContext,
            Projects mProject,
            TextView mTvTitle,
            String token,
            ProjectInfoReqVo mProjectInfoReqVo,
            TimeRefreshListener mTimeRefreshListener) {
        this.mProject = mProject;
        this.mTvTitle = mTvTitle;
        // The clock is reseeded on every setData, so rebinding restarts the countdown from the
        // project's systime.
        mCurTime = new Date(mProject.getSystime());
        this.mTimeRefreshListener = mTimeRefreshListener;
        // Removing the pending tick first keeps one loop per view across repeated setData calls.
        removeCallbacks(this);
        post(this);
    }


    @Override
    public void run() {
        Date beginTime = new Date(mProject.getBeginTime());
        TimeDiffUtil.TimeDifference mTimeDifference = TimeDiffUtil.getInstance().getBeapartDate(TimeDiffUtil.getInstance().getSecond(beginTime, mCurTime));
        if (mTimeDifference.getDayDiff() > 0
                || (0 == mTimeDifference.getDayDiff() && mTimeDifference.getHourDiff() > 0)) {
            mTvTitle.setText("开投时间：");
            setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime()));
            hasRefresh = false;
        } else if (mTimeDifference.getDayDiff() == 0
                && 0 == mTimeDifference.getHourDiff()
                && (mTimeDifference.getMinuteDiff() > 0 || (0 == mTimeDifference.getMinuteDiff() && mTimeDifference.getSecondDiff() > 0))) {
            mTvTitle.setText("距离开投：");
            Date date = new Date(mProject.getBeginTime() - mCurTime.getTime());
            SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            setText(countdownFormat.format(date));
            hasRefresh = false;
        } else if (mTimeDifference.getDayDiff() <= 0
                && mTimeDifference.getHourDiff() <= 0
                && mTimeDifference.getMinuteDiff() <= 0
                && mTimeDifference.getSecondDiff() <= 0) {
            if (!hasRefresh) {
                // refresh returning true stops the loop below; returning false retries one second
                // later.
                hasRefresh = mTimeRefreshListener.refresh();
            } else {
                mTvTitle.setText("开投时间：");
                setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime()));
            }
        }
        removeCallbacks(this);
        if (!hasRefresh) {
            postDelayed(this, 1000);
            // Advanced only when another tick is scheduled, so a stopped loop keeps its last clock
            // value.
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
     * Return true once the refresh has been handled, to stop the countdown loop that called it.
     */
    public interface TimeRefreshListener {
        boolean refresh();
    }

}
