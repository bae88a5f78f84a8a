/*
 * Shows a project's start time in this view, with a matching caption in a separate title TextView,
 * and updates once a second. setData takes the project, the title view and a listener. The clock
 * starts at the project's getSystime value and advances one second per tick rather than reading
 * the device clock. Each tick chooses between the fixed start time and an mm:ss countdown. At the
 * start time the ViewRefreshListener is called, and a true result ends the ticks.
 */
package com.jalmebex.mobile.ard.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmebex.mobile.ard.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.util.TimeSpan;
import com.jalmebex.mobile.ard.vo.req.ProjectInfoReqVo;
import com.jalmebex.mobile.ard.vo.res.bean.Projects;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PjtDelTimeView extends TextView implements Runnable{
	private Projects mProject;
	private Date mCurTime;
	private TextView mTvTitle;
	
	private ViewRefreshListener mTimeRefreshListener;
	
	/**
	 * Null until the first attach sets it to false. Detach sets it to true so no tick reposts.
	 */
	private Boolean hasRefresh;
	
	public PjtDelTimeView(Context context) {
		this(context, null);
	}

	public PjtDelTimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PjtDelTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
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
		this.removeCallbacks(this);
	}

	@Override
	public void run() {
		// The span from the project's start time to the simulated current time. Only its day,
		// hour, minute and second fields choose the branch.
		TimeSpan ts = TimeDiffUtil.getInstance().toTimeSpan(TimeDiffUtil.getInstance().getDiff(new Date(mProject.getBeginTime()), mCurTime));
		if(ts.getDays() > 0 || (ts.getDays() == 0 && ts.getHours() > 0)){
			mTvTitle.setText("\u5f00\u6295\u65f6\u95f4\uff1a");
			this.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime()));
			hasRefresh = false;
		}else if(ts.getDays() == 0
				&& ts.getHours() == 0
				&& (ts.getMinutes() > 0
						|| (ts.getMinutes() == 0 && ts.getSeconds() > 0))){
			mTvTitle.setText("\u8ddd\u79bb\u5f00\u6295\uff1a");
			// With 59 s left the difference is 59000 ms, which formats in UTC as 00:59.
			Date d = new Date(mProject.getBeginTime()-mCurTime.getTime());
			SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
			countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			this.setText(countdownFormat.format(d));
			hasRefresh = false;
		}else if(ts.getDays() <= 0 && 
				ts.getHours() <= 0 && 
				ts.getMinutes() <= 0 && 
				ts.getSeconds() <= 0){
			if(!hasRefresh){
				// A false result keeps ticking and asks again next second. A true result stops the
				// loop.
				hasRefresh = mTimeRefreshListener.onRefresh();
			}else{
				// Runs only if a tick executes with hasRefresh already true, such as setData after
				// a successful refresh. The caption and fixed start time are restored and no new
				// tick follows.
				mTvTitle.setText("\u5f00\u6295\u65f6\u95f4\uff1a");
				this.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime()));
			}
		}
		this.removeCallbacks(this);
		if(!hasRefresh){
			this.postDelayed(this, 1000);
			mCurTime = new Date(mCurTime.getTime() + 1000);
		}
	}

	public void setData(Context ctx, Projects project, TextView tvTitle, String timeStr, ProjectInfoReqVo req,
			ViewRefreshListener listener){
		mProject = project;
		mTvTitle = tvTitle;
		mCurTime = new Date(project.getSystime());
		mTimeRefreshListener = listener;
		// Cancelling the old tick before posting keeps one chain per view when setData is called
		// again.
		this.removeCallbacks(this);
		this.post(this);
	}
}
