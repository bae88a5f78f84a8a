/*
 * A TextView that counts down to timeFinish as HH:mm:ss and shows a fixed label once no time
 * remains. refresh seeds both times and posts an immediate message. Each handled message adds 1000
 * ms to timeCurrent and redraws, and updateTextView posts the next message only while time
 * remains, so the loop ends by itself. Detaching cancels pending messages; reattaching with time
 * left redraws and so restarts the loop.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownTextView extends TextView {
    private long timeCurrent;
    private long timeFinish;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first message comes with no delay yet still adds a second, e.g. refresh(0, 5000)
            // first shows 00:00:04.
            timeCurrent += 1000;
            updateTextView(timeFinish - timeCurrent);
        }
    };

    public void refresh(long timeCurrent, long timeFinish) {
        this.timeCurrent = timeCurrent;
        this.timeFinish = timeFinish;
        // Dropping pending messages keeps repeated refresh calls from running two chains at once.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no time left, the text is left as it was and no tick is scheduled.
        if (timeFinish - timeCurrent > 0) {
            handler_timeCurrent.removeCallbacksAndMessages(null);
            updateTextView(timeFinish - timeCurrent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler_timeCurrent.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public long getTimeCurrent() {
        return timeCurrent;
    }

    /**
     * Moves the base time without rescheduling; the next tick counts from the new value.
     */
    public void setTimeCurrent(long timeCurrent) {
        this.timeCurrent = timeCurrent;
    }

    public void updateTextView(long times_remain) {
        if (times_remain <= 0) {
            setText("抢投");
        } else {
            // Example: 3725000 ms gives 5 s, then (3725 - 5) / 60 = 62 min in total, which is 2
            // min and (62 - 2) / 60 = 1 h, shown as 01:02:05. Hours are not wrapped at 24, and
            // anything under one second shows 00:00:00 with one more tick.
            long time_second = (times_remain / 1000) % 60;
            String str_second;
            if (time_second < 10) {
                str_second = "0" + time_second;
            } else {
                str_second = "" + time_second;
            }
            long time_temp = (times_remain / 1000 - time_second) / 60;
            long time_minute = time_temp % 60;
            String str_minute;
            if (time_minute < 10) {
                str_minute = "0" + time_minute;
            } else {
                str_minute = "" + time_minute;
            }
            time_temp = (time_temp - time_minute) / 60;
            long time_hour = time_temp;
            String str_hour;
            if (time_hour < 10) {
                str_hour = "0" + time_hour;
            } else {
                str_hour = "" + time_hour;
            }
            setText(str_hour+":"+str_minute+":"+str_second);
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
