/*
 * Shows a project's state in a list row and redraws it once a second. refresh takes the project at
 * a position in the adapter's list and copies its system time into mCurTime. It then starts run,
 * which picks the text, colour and progress from the project type, reposts itself after 1000 ms
 * and adds 1000 ms to mCurTime, so the clock advances locally rather than being read again.
 * Attaching restarts the loop only when a project is bound, and detaching stops it.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.adapter.ProjectListAdapter;
import com.jalmebex.mobile.ard.lib.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.vo.res.bean.Project;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calculation class(计算类)
 * 主要在 ProjectListAdapter 中 使用
 * 主要实现的功能是计算 项目列表中项目的状态
 */

public class PjtListTimeView extends TextView implements Runnable {
    private Context mContext;
    /**
     * Simulated current time: it starts at the project's system time and only run advances it, by
     * 1000 ms per tick, so time spent detached is not counted.
     */
    private Date mCurTime;
    private Project mProject;
    private RoundProgressBar mBar;
    private ProjectListAdapter mAdapter;

    public PjtListTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PjtListTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PjtListTimeView(Context context) {
        this(context, null);
    }

    /**
     * Binds the project at the given position and starts the refresh loop(绑定项目并开始刷新)
     *
     * @param mAdapter  Project list type(项目类型列表的适配器)
     * @param position  List position(列表显示的位子)
     * @param mProgress RoundProgressBar(圆形的进度条控件)
     */
    public void refresh(ProjectListAdapter mAdapter, int position,
                        RoundProgressBar mProgress) {
        this.mAdapter = mAdapter;
        mBar = mProgress;
        // position must be inside the adapter's list, or get throws.
        mProject = this.mAdapter.getList().get(position);
        mCurTime = new Date(mProject.getSystime());
        mContext = this.mAdapter.getContext();
        // Cancel any pending run first, so a reused row never has two loops advancing mCurTime by
        // 2000 ms per second.
        removeCallbacks(this);
        post(this);
    }

    /**
     * Timing loop(定时循环)
     * 根据获取的项目状态以及项目类型信息进行项目状态时间的刷新
     */
    public void run() {
        // TimeDiffUtil gives the seconds between the begin time and mCurTime, split into day,
        // hour, minute and second parts; only type 40 reads them.
        TimeDiffUtil.TimeDifference mTimeDifference = TimeDiffUtil.getInstance().getBeapartDate(
                TimeDiffUtil.getInstance().getSecond(new Date(mProject.getBeginTime()), mCurTime));
        switch (mProject.getProjectType()) {
            case 30:
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_percent));
                // A null progress counts as 0. The cast truncates but DecimalFormat rounds
                // half-even, so 45.7 draws the bar at 45 and shows "46%".
                mBar.setProgress((int) (mProject.getJd() == null ? 0.0 : mProject.getJd().doubleValue()));
                setText(new DecimalFormat("###,###").format(mProject.getJd() == null ? 0.0D : mProject.getJd().doubleValue())
                        + "%");
                break;
            case 40:
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_percent));
                mBar.setProgress(0);
                // Branch order: a day or more, or a whole hour or more, shows the begin date;
                // under an hour with positive minutes or seconds shows an mm:ss countdown; all
                // parts at or below zero shows "0%".
                if ((mTimeDifference.getDayDiff() > 0)
                        || ((mTimeDifference.getDayDiff() == 0) && (mTimeDifference.getHourDiff() > 0))) {
                    setText("开投时间\n"
                            + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime()));
                } else if ((mTimeDifference.getDayDiff() == 0) && (mTimeDifference.getHourDiff() == 0)
                        && ((mTimeDifference.getMinuteDiff() > 0) || (mTimeDifference.getMinuteDiff() == 0)
                        && mTimeDifference.getSecondDiff() > 0)) {
                    // The difference is under an hour here, so only its minutes and seconds are
                    // shown. For example, 125000 ms formats as 02:05.
                    Date curDate = new Date(mProject.getBeginTime() -
                            mCurTime.getTime());
                    SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    // The difference is a duration, so it is formatted in UTC. In a +05:30 zone,
                    // 125000 ms would otherwise show as 32:05.
                    countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    setText("开投倒计时\n" + countdownFormat.format(curDate));
                } else if ((mTimeDifference.getDayDiff() <= 0) && (mTimeDifference.getHourDiff() <= 0)
                        && (mTimeDifference.getMinuteDiff() <= 0) && (mTimeDifference.getSecondDiff() <= 0)) {
                    setText("0%");
                }
                break;
            // Types 50, 60, 70 and every unlisted type get the same late colour, empty bar and
            // "来晚了" text.
            case 50:
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_later));
                mBar.setProgress(0);
                setText("来晚了");
                break;
            case 60:
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_later));
                mBar.setProgress(0);
                setText("来晚了");
                break;
            case 70:
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_later));
                mBar.setProgress(0);
                setText("来晚了");
                break;
            default:
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_later));
                mBar.setProgress(0);
                setText("来晚了");
                break;
        }
        // Keep only one pending run. mCurTime advances after scheduling, so the next tick reads a
        // time 1000 ms later.
        removeCallbacks(this);
        postDelayed(this, 1000);
        mCurTime = new Date(mCurTime.getTime() + 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // run reads mProject, so the loop restarts only after refresh has bound one.
        if (mProject != null) {
            removeCallbacks(this);
            post(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the loop for rows that leave the window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
