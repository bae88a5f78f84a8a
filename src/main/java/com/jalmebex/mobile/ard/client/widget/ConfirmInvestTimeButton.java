/*
 * Labels a button with an opening time or a countdown to it, updating once a second on the UI
 * thread, then asks a listener to refresh when the time arrives. setData seeds a local clock and
 * starts the loop. Each run advances that clock by 1000 ms instead of reading the system time.
 * hasRefresh doubles as the stop flag: true ends rescheduling, and detaching sets it.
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

@SuppressLint("NewApi")
public class ConfirmInvestTimeButton extends Button implements Runnable{
	
	private ButtonRefreshListener mTimeRefreshListener;
	
	private Date mCurTime;

	private Date mBeginTime;

	/**
	 * Attaching resets this to false but does not restart ticking, so setData must be called again
	 * to resume.
	 */
	private Boolean hasRefresh=false;
	
	public Boolean getHasRefresh() {
		return hasRefresh;
	}
	
	public ConfirmInvestTimeButton(Context context) {
		super(context);
	}

	public ConfirmInvestTimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConfirmInvestTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ConfirmInvestTimeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		hasRefresh = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		hasRefresh=true;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		TimeSpan span = TimeDiffUtil.getInstance().normalize(TimeDiffUtil.getInstance().between(mBeginTime, mCurTime));
		// When the span shows at least one day or one hour, the fixed opening time is shown
		// instead of a countdown.
		if(span.getDays() >0 || (span.getDays() == 0 && span.getHours()>0)){	
			String date = "开投时间 "+new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mBeginTime);
        	setText(date);
        	hasRefresh = false;
		}else if(span.getDays() == 0 && span.getHours() == 0 && (span.getMinutes()>0 || (span.getMinutes() == 0 && span.getSeconds()>0))){	
			// The gap in milliseconds is formatted as a UTC date so that mm:ss reads as the
			// minutes and seconds left; a gap of 90000 ms prints 01:30.
			Date date = new Date(mBeginTime.getTime() - mCurTime.getTime());
			SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
			countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			String sdate = "开投倒计时 "+countdownFormat.format(date);
        	setText(sdate);
        	hasRefresh = false;
        }else if(span.getDays() <= 0 && span.getHours() <= 0 && span.getMinutes() <= 0 && span.getSeconds() <=0){
        	// The listener must be set by the time this branch is reached. If it returns true the
        	// loop stops; if it returns false it is called again on the next tick.
        	if(!hasRefresh){
            	hasRefresh = mTimeRefreshListener.refresh();
        	}else{
        		String date = "开投时间 "+new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mBeginTime);
        		setText(date);
        	}
        }
		// Clearing pending posts first keeps a single tick queued, even when setData has also
		// posted this runnable.
		removeCallbacks(this);
		if(!hasRefresh){
			postDelayed(this, 1000);
			mCurTime = new Date(mCurTime.getTime()+1000);
		}
	}
	
	public void setData(long curTime,long beginTime,ButtonRefreshListener timeRefreshListener){
		this.mCurTime = new Date(curTime);
		this.mBeginTime = new Date(beginTime);
		this.mTimeRefreshListener = timeRefreshListener;
		// Any running loop is dropped so the new times start a single fresh one.
		removeCallbacks(this);
        post(this);
	}
}
