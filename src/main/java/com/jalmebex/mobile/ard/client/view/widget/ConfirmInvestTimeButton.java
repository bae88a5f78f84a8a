/*
 * A button that labels itself with an investment start time or a countdown to it, re-running its
 * own run() once a second through post and postDelayed. setData seeds the current time and the
 * start time and restarts the ticks. After that, the current time advances by 1000 ms per tick
 * rather than being read from the clock. When the start is reached it calls refresh() on the
 * activity, and hasRefresh stops the ticking once that call returns true or the view is detached.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.jalmebex.mobile.ard.client.view.page.activity.ConfirmInvestActivity;
import com.jalmebex.mobile.ard.lib.util.TimeDiffUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("NewApi") public class ConfirmInvestTimeButton extends Button
		implements Runnable {

	private Date mBeginTime;
	private Date mCurTime;
	private ConfirmInvestActivity mTimeRefreshListener;
	private Boolean hasRefresh = false;

	public ConfirmInvestTimeButton(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public ConfirmInvestTimeButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ConfirmInvestTimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConfirmInvestTimeButton(Context context) {
		super(context);
	}

	public void setData(long systime, long beginTime,
			ConfirmInvestActivity timeRefreshListener) {
		mCurTime = new Date(systime);
		mBeginTime = new Date(beginTime);
		mTimeRefreshListener = timeRefreshListener;
		// Clears any pending tick so that repeated setData calls keep a single tick chain.
		removeCallbacks(this);
		post(this);

	}

	@Override public void run() {
		long aa = TimeDiffUtil.getInstance().getSecond(mBeginTime, mCurTime);
		TimeDiffUtil.TimeDifference t2 = TimeDiffUtil.getInstance().getBeapartDate(aa);

		// A start an hour or more away shows the start date and time rather than a countdown.
		if (t2.getDayDiff() > 0 || (t2.getDayDiff() == 0 && t2.getHourDiff() > 0)) {
			this.setText("开投时间 " + new SimpleDateFormat("MM-dd HH:mm",
					Locale.getDefault()).format(mBeginTime));
			hasRefresh = false;
		} else if (t2.getDayDiff() == 0 && t2.getHourDiff() == 0 && (t2
				.getMinuteDiff() > 0 || (t2.getMinuteDiff() == 0 && t2
				.getSecondDiff() > 0))) {
			// Under an hour, the difference in ms is formatted as mm:ss in UTC so the local zone
			// offset does not shift it; e.g. 125000 ms shows 02:05.
			Date curDate = new Date(mBeginTime.getTime() - mCurTime.getTime());
			SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss",
					Locale.getDefault());
			countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			this.setText("开投倒计时 " + countdownFormat.format(curDate));
			hasRefresh = false;
		} else if (t2.getDayDiff() <= 0 && t2.getHourDiff() <= 0 && t2
				.getMinuteDiff() <= 0 && t2.getSecondDiff() <= 0) {

			// refresh() is retried every tick until it returns true. After that, only a later run,
			// such as one posted by setData, reaches the else branch.
			if (!hasRefresh) {
				hasRefresh = mTimeRefreshListener.refresh();
			} else {

				this.setText("开投时间 " + new SimpleDateFormat("MM-dd HH:mm",
						Locale.getDefault()).format(mBeginTime));
			}
		}

		removeCallbacks(this);
		if (!hasRefresh) {
			postDelayed(this, 1000);
			mCurTime = new Date(mCurTime.getTime() + 1000);
		}


	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only clears the flag; ticks resume on the next setData call.
		hasRefresh = false;
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		hasRefresh = true;
		removeCallbacks(this);
	}

	public Boolean getHasRefresh() {
		return hasRefresh;
	}

}
