/*
 * A button that counts down to a start time, updating once a second on the UI thread. setData
 * stores the current time and the start time in milliseconds and posts the first tick. Each run
 * picks a label from the span between them. While hasRefresh is false, it then reposts itself one
 * second later and moves the stored current time forward one second, so the device clock is never
 * read. When the start time is reached the ButtonRefreshListener is asked to refresh, and a true
 * result ends the ticks.
 */
package com.jalmebex.mobile.ard.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.jalmebex.mobile.ard.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.util.TimeSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Suppresses lint's newer-API warning, which the four-argument Button constructor would otherwise
 * raise.
 */
@SuppressLint("NewApi")
public class PjtDelTimeButton extends Button implements Runnable{
	private Date mCurTime;
	private Date mBeginTime;
	
	private ButtonRefreshListener mTimeRefreshListener;
	
	/**
	 * True stops rescheduling. It is set by detach or by a refresh that returned true, and cleared
	 * again on attach.
	 */
	private Boolean hasRefresh = false;
	
	public PjtDelTimeButton(Context context) {
		super(context);
	}

	public PjtDelTimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PjtDelTimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PjtDelTimeButton(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}
	
	public Boolean getHasRefresh() {
		return hasRefresh;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		hasRefresh = false;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Any tick that still runs after detach sees true and does not post again.
		hasRefresh = true;
		this.removeCallbacks(this);
	}

	@Override
	public void run() {
		TimeSpan ts = TimeDiffUtil.getInstance().toTimeSpan(TimeDiffUtil.getInstance().getDiff(mBeginTime, mCurTime));
		// When an hour or more remains, the fixed start time is shown instead of a countdown.
		if(ts.getDays() > 0 ||
				(ts.getDays() == 0 && ts.getHours() > 0)){
			this.setText("\u5f00\u6295\u65f6\u95f4 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mBeginTime));
			hasRefresh = false;
		}else if(ts.getDays() == 0
				&& ts.getHours() == 0
				&& (ts.getMinutes() > 0
						|| (ts.getMinutes() == 0 && ts.getSeconds() > 0))){
			// A gap of 125000 ms becomes a Date 125 s after the epoch, which formats as mm:ss to
			// 02:05. UTC keeps zone offsets out of the minutes.
			Date d = new Date(mBeginTime.getTime()-mCurTime.getTime());
			SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
			countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			this.setText("\u5f00\u6295\u5012\u8ba1\u65f6 " + countdownFormat.format(d));
			hasRefresh = false;
		}else if(ts.getDays() <= 0 &&
				ts.getHours() <= 0 &&
				ts.getMinutes() <= 0 &&
				ts.getSeconds() <= 0){
			if(!hasRefresh){
				// A false result keeps ticking, and onRefresh is called again one second later.
				hasRefresh = mTimeRefreshListener.onRefresh();
			}else{
				// Reached when run executes while hasRefresh is already true, such as after
				// setData following a successful refresh. The start time is shown and no further
				// tick is posted.
				this.setText("\u5f00\u6295\u65f6\u95f4 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mBeginTime));
			}
		}
		this.removeCallbacks(this);
		if(!hasRefresh){
			this.postDelayed(this, 1000);
			mCurTime = new Date(mCurTime.getTime() + 1000);
		}
	}

	public void setData(long curTime, long begTime,ButtonRefreshListener listener){
		mCurTime = new Date(curTime);
		mBeginTime = new Date(begTime);
		mTimeRefreshListener = listener;
		// Removing any pending tick first keeps a single chain running when setData is called
		// again.
		this.removeCallbacks(this);
		this.post(this);
	}
}
