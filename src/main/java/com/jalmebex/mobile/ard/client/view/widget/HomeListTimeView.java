/*
 * Drives the status text and progress ring of one home list row from a Project taken out of the
 * adapter's list. refresh binds the row and starts a one-second loop of run on the view's message
 * queue. Each tick picks a display by the project type, updates the RoundProgressBar passed in,
 * reschedules itself and moves its own clock forward by 1000 ms. The clock starts at the project's
 * systime and is never reread from the device. Attaching restarts the loop once a project is
 * bound, and detaching stops it.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.adapter.HomeListAdapter;
import com.jalmebex.mobile.ard.lib.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.vo.res.bean.Project;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 随着时间计时的View
 */
public class HomeListTimeView extends TextView implements Runnable {

    private Context mContext;
    /**
     * Running clock for the countdown; seeded from getSystime in refresh and advanced 1000 ms
     * after each tick is scheduled.
     */
    private Date mCurTime;
    private Project mProject;
    private HomeListAdapter mAdapter;
    private RoundProgressBar mBar;

    public HomeListTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeListTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeListTimeView(Context context) {
        this(context, null);
    }

    public void refresh(HomeListAdapter adapter,int position, RoundProgressBar mBar) {
        mAdapter = adapter;
        this.mBar = mBar;
        mProject = this.mAdapter.getList().get(position);
        mCurTime = new Date(mProject.getSystime());
        mContext = mAdapter.getContext();
        // Dropping any pending tick first keeps a recycled row to one loop; without it, rebinding
        // would stack loops and the clock would advance twice a second.
        removeCallbacks(this);
        post(this);
    }

    @Override
    public void run() {
        Date beginTime = new Date(mProject.getBeginTime());
        TimeDiffUtil.TimeDifference mTimeDifference = TimeDiffUtil.getInstance().getBeapartDate(TimeDiffUtil.getInstance().getSecond(beginTime, mCurTime));
        // Type codes 50, 60, 70 and any unlisted code all get the same colour, an empty bar and
        // the same text; only 30 and 40 differ.
        switch (mProject.getProjectType()) {
            case 30:
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_percent));
                // The cast truncates while the text below rounds: jd 45.6 gives bar progress 45
                // and text "46%", and a null jd shows 0 and "0%".
                mBar.setProgress((int) (mProject.getJd() == null ? 0.0 : mProject.getJd().doubleValue()));
                setText((new DecimalFormat("###,###").format(mProject.getJd() == null ? 0.0 : mProject.getJd().doubleValue()) + "%"));
                break;
            case 40:
                // 倒计时
                setTextColor(mContext.getResources().getColor(R.color.fragment_home_tv_progress_percent));
                mBar.setProgress(0);
                // A positive day part, or zero days with positive hours, means an hour or more
                // remains, so the absolute begin time is shown instead of a countdown.
                if (mTimeDifference.getDayDiff() > 0 ||
                        (0 == mTimeDifference.getDayDiff() && mTimeDifference.getHourDiff() > 0)) {
                    setText("开投时间\n" + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mProject.getBeginTime()));
                } else if (mTimeDifference.getDayDiff() == 0
                        && 0 == mTimeDifference.getHourDiff()
                        && (mTimeDifference.getMinuteDiff() > 0 || (0 == mTimeDifference.getMinuteDiff() && mTimeDifference.getSecondDiff() > 0))) {
                    // The remaining milliseconds are formatted as a UTC mm:ss time so no zone
                    // offset shifts them: 125000 ms shows "02:05".
                    Date date = new Date(mProject.getBeginTime() - mCurTime.getTime());
                    SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    setText("开投倒计时\n" + countdownFormat.format(date));
                } else if (mTimeDifference.getDayDiff() <= 0
                        && mTimeDifference.getHourDiff() <= 0
                        && mTimeDifference.getMinuteDiff() <= 0
                        && mTimeDifference.getSecondDiff() <= 0) {
                    setText("0" + "%");
                }
                break;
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
        // Removing before posting keeps exactly one pending tick; the clock is advanced after
        // scheduling, so the next tick sees a time one second later.
        removeCallbacks(this);
        postDelayed(this, 1000);
        mCurTime = new Date(mCurTime.getTime() + 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when refresh has already bound a project, since run reads mProject and
        // mBar without null checks.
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
