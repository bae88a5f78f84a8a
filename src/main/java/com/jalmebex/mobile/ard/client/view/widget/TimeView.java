/*
 * Shows, for one project, either its start date or a same-day hh:mm:ss countdown, then a start
 * label once the time is reached. Each tick, run reads a time for the project from one of three
 * TzbApplication lists, chosen by tag. A tick does work only when the project id is set, the begin
 * time is positive and countdown is enabled, and only then does it repost itself after 1000 ms.
 * setNeedCountdown(true) and attaching start the loop; detaching cancels it.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.lib.util.TimeDiffUtil;
import com.jalmebex.mobile.ard.lib.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Project start countdown(项目开抢时间及倒计时的显示)
 */

public class TimeView extends TextView implements Runnable {
    private Context mContext;
    /**
     * Boxed value that run unboxes in its guard, so it must be set before a project id is given
     * and countdown is enabled.
     */
    private Long beginTime;
    private String projectId;
    /**
     * Picks the time list in run: 0 recommended, 1 investment, 2 detail page. Other values leave
     * the list null, so the tag must be one of these three while counting down.
     */
    private int tag;
    private Boolean isNeedCountdown = false;
    private TzbApplication mApplication;
    /**
     * Built-class initialization(内置类初始化调用)
     *
     * @param context Context(上下文对象)
     */
    public TimeView(Context context) {
        super(context);
        init(context);
    }

    /**
     * built-in class initialization call(内置类初始化调用)
     *
     * @param context Context(上下文对象)
     * @param attrs   Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     */
    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Built-class initialization(内置类初始化调用)
     *
     * @param context Context(上下文对象)
     * @param attrs   Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     * @param defStyle defStyleAttr
     */
    public TimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * @param context        Context(上下文对象)
     * @param attrs          Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     * @param defStyleAttr    defStyleAttr
     * @param defStyleRes     defStyleRes
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeView(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Set value(设置标签值)
     *
     * @param tag int tag
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Setting the ID(设置项目的ID)
     *
     * @param projectId String projectId
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Sets the project start time(设置项目开始时间)
     *
     * @param beginTime Long beginTime
     */
    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Set countdown(设置倒计时)
     * @param needCountdown Boolean needCountdown
     */
    public void setNeedCountdown(Boolean needCountdown) {
        isNeedCountdown = needCountdown;
        // Calls made several times still leave one loop, because each run removes every pending
        // copy first.
        if (isNeedCountdown)
            postDelayed(this,1000);
    }

    /**
     * Timing loop(定时循环)
     * 主要作用 从项目列表得到项目展示到列表界面需要的信息
     */
    public void run() {
        // Copies queued by init, setNeedCountdown and attach collapse into this one run.
        removeCallbacks(this);
        // If any condition fails there is no repost, and the loop ends until something posts it
        // again.
        if(projectId!=null && beginTime>0 && isNeedCountdown){
            List<Map<String,String>> list = null;
            switch (tag){
                case 0://Common recommended projects(项目普通 推荐项目)
                    list = mApplication.getTimeList();
                    break;
                case 1://Common investment project(项目普通 投资项目)
                    list = mApplication.getTimeListInvest();
                    break;
                case 2://Project details page(项目详情页面)
                    list = mApplication.getTimeListPjtDetail();
                    break;
            }

            // Each map holds a project id under "name" and that project's time in milliseconds
            // under the id itself. Maps for other projects are skipped.
            for(Map<String,String> map : list){
                String key = map.get("name");
                if(projectId.equals(key)){
                    String val = map.get(key);
                    StringBuffer sb = null;
                    Log.e("TAG",val);
                    // The stored value must be a decimal long, or parseLong throws.
                    Long mill = Long.parseLong(val);
                    // Once the read time is past the start, the start label is shown; the detail
                    // page (tag 2) uses its own wording.
                    if(mill>beginTime){
                        sb = new StringBuffer("抢投");
                        if(tag == 2)//详情界面
                            sb = new StringBuffer("立即投资");
                    } else{
                        // Both times are cut to a calendar date. The same date gives a live
                        // countdown; a different date gives the begin date and time.
                        String sysdate = TimeUtil.getTime(mill, TimeUtil.DATE_FORMAT_DATE);
                        String begindate = TimeUtil.getTime(beginTime, TimeUtil.DATE_FORMAT_DATE);
                        if(sysdate.equals(begindate)){//日期相同动态差值
                            Date sysDate = new Date(mill);
                            Date beginDate = new Date(beginTime);
                            // Days are not shown because the dates match. A difference of 1 hour,
                            // 5 minutes and 5 seconds prints as 01:05:05.
                            Long ss = TimeDiffUtil.getInstance().getSecond(beginDate, sysDate);
                            TimeDiffUtil.TimeDifference difference = TimeDiffUtil.getInstance().getBeapartDate(ss);
                            long day = difference.getDayDiff();
                            long hour = difference.getHourDiff();
                            long minute = difference.getMinuteDiff();
                            long second = difference.getSecondDiff();
                            // At exactly zero the start label is shown and countdown is turned
                            // off. This tick still reposts, but the next tick fails the guard and
                            // stops.
                            if(day == 0 && hour == 0 && minute == 0 && second == 0){
                                sb = new StringBuffer("抢投");
                                if(tag == 2)//详情界面
                                    sb = new StringBuffer("立即投资");
                                isNeedCountdown = false;
                            }else{
                                // Values below 10 get a leading zero.
                                String h = hour<=9?"0"+hour : ""+hour;
                                String m = minute<=9?"0"+minute : ""+minute;
                                String s = second<=9?"0"+second : ""+second;
                                sb = new StringBuffer(h).append(":").append(m).append(":").append(s);
                            }
                            if(tag==0)
                                setBackgroundResource(R.drawable.bg_countdown_able);
                            if(tag != 0)//列表投资界面
                                sb.append(" 开抢");
                        }else{//日期不同设置日期
                            setClickable(true);
                            sb = new StringBuffer(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(beginTime));
                            if(tag == 0){//首页开抢界面
                                sb.append("\n开抢");
                                // On every path, the tag 0 block after setText sets the countdown
                                // background again.
                                setBackgroundResource(0);
                            }else{
                                sb.append(" 开抢");
                            }
                        }
                    }
                    setText(sb.toString());
                    if(tag==0){
                        setBackgroundResource(R.drawable.bg_countdown_able);
                        // From API 23 the colour is read with the theme-aware overload; older
                        // versions use the single-argument call.
                        if (Build.VERSION.SDK_INT >= 23) {
                            setTextColor(mContext.getResources().getColor(R.color.text_orange, null));
                        }else {
                            setTextColor(mContext.getResources().getColor(R.color.text_orange));
                        }
                    }
                }
            }
            // While the guard holds, the view reposts every second even when no map matched the
            // project.
            postDelayed(this,1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a loop stopped by detaching, if countdown is still enabled.
        if (isNeedCountdown)
            postDelayed(this,1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the countdown while the view is off screen.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    /**
     * Initialization(初始化)
     *
     * @param context Context(上下文对象)
     */
    private void init(Context context){
        this.mContext = context;
        // The application object must be a TzbApplication, or the cast throws.
        mApplication = (TzbApplication) context.getApplicationContext();
        // This first tick does nothing unless the fields are already set, and it does not repost,
        // so the loop really starts from setNeedCountdown or attaching.
        postDelayed(this,1000);
    }
}
