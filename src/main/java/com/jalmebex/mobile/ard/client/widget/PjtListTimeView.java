/*
 * A status cell for a project list row that restyles this text and a RoundProgressBar each second
 * according to the project's type. refresh binds the row to an item of a ProjectListAdapter. The
 * clock starts from the item's getSystime value and advances one second per tick. Type 30 shows
 * progress from getJd, and type 40 shows a start time or countdown. Every other type shows the
 * same fixed label in the second color. Re-attaching a bound view restarts the ticks.
 */
package com.jalmebex.mobile.ard.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.adapter.ProjectListAdapter;
import com.jalmebex.mobile.ard.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.util.TimeSpan;
import com.jalmebex.mobile.ard.vo.res.bean.Project;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PjtListTimeView extends TextView implements Runnable{
	private Project mProject;
	private ProjectListAdapter mAdapter;
	private Context mContext;
	private Date mCurTime;
	private RoundProgressBar mBar;

	public PjtListTimeView(Context context) {
		this(context, null);
	}

	public PjtListTimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PjtListTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void run() {
		// Computed for every type, though only type 40 reads it.
		TimeSpan ts = TimeDiffUtil.getInstance().toTimeSpan(TimeDiffUtil.getInstance().getDiff(new Date(mProject.getBeginTime()), mCurTime));
		
		switch(mProject.getProjectType()){
		case 30: 
			this.setTextColor(mContext.getResources().getColor(R.color.project_color_1));
			// A null getJd counts as 0. For 45.6 the progress is 45, since the cast truncates,
			// while the pattern below rounds half-even and shows 46%.
			mBar.setProgress((int)((mProject.getJd() == null ? 0 : mProject.getJd().doubleValue())));
			this.setText(new DecimalFormat("###,###").format((mProject.getJd() != null ? mProject.getJd().doubleValue() : 0)) + "%");
			break;
		case 40: 
			this.setTextColor(mContext.getResources().getColor(R.color.project_color_1));
			mBar.setProgress(0);
			if(ts.getDays() > 0 || (ts.getDays() == 0 && ts.getHours() > 0)){
				// Shown while an hour or more remains before the start.
				this.setText("\u5f00\u6295\u65f6\u95f4\n" + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime()));
			}else if(ts.getDays() == 0 
					&& ts.getHours() == 0 
					&& (ts.getMinutes() > 0 
							|| (ts.getMinutes() == 0 && ts.getSeconds() > 0))){
				// With 300000 ms left, this formats in UTC as 05:00.
				Date d = new Date(mProject.getBeginTime()-mCurTime.getTime());
				SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
				countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				this.setText("\u5f00\u6295\u5012\u8ba1\u65f6\n" + countdownFormat.format(d));
			}else if(ts.getDays() <= 0 && 
					ts.getHours() <= 0 && 
					ts.getMinutes() <= 0 && 
					ts.getSeconds() <= 0){
				// Once the start time has passed, a type 40 row shows 0% with an empty bar.
				this.setText("0%");
			}
			break;
		case 50: 
			this.setTextColor(mContext.getResources().getColor(R.color.project_color_2));
			mBar.setProgress(0);
			// Types 50, 60, 70 and any unlisted type get identical color, bar and text.
			this.setText("\u6765\u665a\u4e86");
			break;
		case 60: 
			this.setTextColor(mContext.getResources().getColor(R.color.project_color_2));
			mBar.setProgress(0);
			this.setText("\u6765\u665a\u4e86");
			break;
		case 70: 
			this.setTextColor(mContext.getResources().getColor(R.color.project_color_2));
			mBar.setProgress(0);
			this.setText("\u6765\u665a\u4e86");
			break;
		default :
			this.setTextColor(mContext.getResources().getColor(R.color.project_color_2));
			mBar.setProgress(0);
			this.setText("\u6765\u665a\u4e86");
			break;
		}
		// This always reschedules, whatever the type, and never stops on its own. It stops only
		// when refresh or a detach from the window removes the pending tick.
		this.removeCallbacks(this);
		this.postDelayed(this, 1000);
		// Advances the simulated clock by the same second the repost waits, so the countdown never
		// reads the device clock.
		mCurTime = new Date(mCurTime.getTime() + 1000);
	}

	/**
	 * 刷新数据
	 */
	public void refresh(ProjectListAdapter adapter,int pos,RoundProgressBar bar){
		// run reads mProject, mBar and mContext, so refresh must be called before any tick.
		mAdapter = adapter;
		mBar = bar;
		// The item at pos must be a Project, or the cast throws ClassCastException.
		mProject = (Project) mAdapter.getList().get(pos);
		mCurTime = new Date(mProject.getSystime());
		mContext = mAdapter.getContext();
		this.removeCallbacks(this);
		this.post(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A row that was bound earlier restarts its tick when shown again. An unbound view stays
		// idle.
		if(mProject != null){
			this.removeCallbacks(this);
			this.post(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the pending tick, so a row off screen stops updating.
		this.removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
