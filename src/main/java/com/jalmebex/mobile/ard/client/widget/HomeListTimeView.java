/*
 * Renders the status text and progress ring for one home-list project row and updates them every
 * second. refresh binds the view to the adapter's project at a position and to its progress bar,
 * seeds a local clock from the project's systime and starts run. run picks the text, colour and
 * progress from the project type, then reposts itself and advances the clock by 1000 ms. Ticking
 * stops on detach and resumes on attach once a project has been bound.
 */
package com.jalmebex.mobile.ard.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmebex.mobile.ard.client.adapter.HomeListAdapter;
import com.jalmebex.mobile.ard.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.util.TimeSpan;
import com.jalmebex.mobile.ard.vo.res.bean.Project;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HomeListTimeView extends TextView implements Runnable{

	private Context mContext;
	private Date mCurTime;
	private HomeListAdapter mAdapter;
	private Project mProject;
	private RoundProgressBar mBar;
	
	public HomeListTimeView(Context context) {
		this(context, null);	
	}

	public HomeListTimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeListTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Calling this again on a reused row rebinds it and drops any tick queued for the previous
	 * project; p must be a valid index in the adapter's list.
	 */
	public void refresh(HomeListAdapter adapter, int p,RoundProgressBar bar) {
		this.mAdapter = adapter;
		this.mBar = bar;
		mProject = this.mAdapter.getList().get(p);
		mCurTime = new Date(mProject.getSystime());
		mContext = mAdapter.getContext();
		removeCallbacks(this);
		post(this);
	}

	@Override
	public void run() {
		// The span is computed for every type but only read by type 40.
		TimeSpan span = TimeDiffUtil.getInstance().normalize(TimeDiffUtil.getInstance().between(new Date(mProject.getBeginTime()), mCurTime));
		switch (mProject.getProjectType().intValue()) {
		// Type 40 is waiting to open: the ring stays at 0, and as the span shrinks the text moves
		// from the opening time to an mm:ss countdown and then 0%.
		case 40:
			/**
			 *  标的类型:待开投
			 */
			this.setTextColor(mContext.getResources().getColor(2131230749));
			mBar.setProgress(0);
			if(span.getDays() >0 || (span.getDays() == 0 && span.getHours()>0)){	
				String date = "开投时间\n"+new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime());
	        	this.setText(date);
			}else if(span.getDays() == 0 && span.getHours() == 0 && (span.getMinutes()>0 || (span.getMinutes() == 0 && span.getSeconds()>0))){	
				// The remaining milliseconds formatted in GMT give minutes and seconds; 125000 ms
				// shows 02:05.
				Date date = new Date(mProject.getBeginTime() - mCurTime.getTime());
				SimpleDateFormat fmt = new SimpleDateFormat("mm:ss", Locale.getDefault());
				fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
				String sdate = "开投倒计时\n"+fmt.format(date);
	        	this.setText(sdate);
	        }else if(span.getDays() <= 0 && span.getHours() <= 0 && span.getMinutes() <= 0 && span.getSeconds() <=0){
	        	this.setText("0%");
	        }
			break;
		// Types 50, 60, 70 and any unlisted value all show 来晚了 with an empty ring; only the case
		// labels differ.
		case 50:
			this.setTextColor(mContext.getResources().getColor(2131230750));
			mBar.setProgress(0);
  	        this.setText("来晚了");
			break;
		case 30:
			this.setTextColor(mContext.getResources().getColor(2131230749));
			// A null jd counts as 0. The cast truncates, so 45.6 fills the ring to 45, while the
			// ###,### pattern rounds the label to 46%.
			mBar.setProgress((int)(mProject.getJd()==null?0.0:mProject.getJd().doubleValue()));
			this.setText(new DecimalFormat("###,###").format(mProject.getJd()!=null?mProject.getJd().doubleValue():0.00)+"%");
			break;
		case 60:
			this.setTextColor(mContext.getResources().getColor(2131230750));
			mBar.setProgress(0);
  	        this.setText("来晚了");
			break;
		case 70:
			this.setTextColor(mContext.getResources().getColor(2131230750));
			mBar.setProgress(0);
	        this.setText("来晚了");
			break;
		default:
			this.setTextColor(mContext.getResources().getColor(2131230750));
			mBar.setProgress(0);
	        this.setText("来晚了");
			break;
		}
		// The loop keeps running for every type, not only countdowns, until detach; removing first
		// keeps only one tick queued.
		removeCallbacks(this);
		postDelayed(this, 1000);
		mCurTime = new Date(mCurTime.getTime()+1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// run reads mProject, so a view that was never bound waits for refresh instead of posting.
		if (mProject != null) {
			removeCallbacks(this);
			post(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
