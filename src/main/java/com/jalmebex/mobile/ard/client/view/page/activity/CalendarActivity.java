/*
 * Shows a monthly calendar of scheduled and finished payments, together with two totals and a list
 * of pay items. Dagger injects the presenter in setupComponent, and the activity registers itself
 * as the presenter's view. initData runs initViews and bindListeners, then asks for the server
 * time. The presenter answers through setCalendarData, which fixes the month and requests its
 * data. Month changes request the month, and date taps request the day. The presenter's answer
 * comes back through setRepayData. The selectedMonth and selectedDate fields tell setRepayData
 * which kind of request it is answering.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.res.bean.PayListBean;
import com.jalmebex.mobile.ard.client.presenter.CalendarPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.ICalendarView;
import com.jalmebex.mobile.ard.client.view.injection.module.CalendarActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.CalendarListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.KCalendar;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 回款/还款日历。The month shown starts from the server time (getSysTime); each month change asks
 * the presenter for that month ("yyyy-MM") and a tapped date asks for that day ("yyyy-MM-dd").
 * The amounts go into the two totals and the pay list is shown under the calendar.
 */
public class CalendarActivity extends TzbActivity implements ICalendarView {

    @Inject
    CalendarPresenter calendarPresenter;

    int calendarWidth;
    LinearLayout container;
    ImageView prevMonthButton;
    ImageView nextMonthButton;
    TextView monthText;
    TextView pendingText;
    private TextView shouldPayText;
    TextView receivedText;
    private TextView hasPayText;
    String calendarTypeLabel;
    KCalendar calendar;
    String currentFilter = null;
    String[] statusTexts;
    private CalendarListAdapter listAdapter;
    private String selectedMonth;
    /**
     * 点击查询的日期(yyyy-MM-dd)，按月查询时为 null
     */
    private String selectedDate;
    /**
     * 日历类型，1回款 2还款
     */
    private int calendarType;

    public void initViews(Context ctx, View pageView) {


        //如果1，则为回款，如果2，则为还款
        // ProfilePresenter stores the account type under "calendar_type". As on the old profile
        // page, types 1 and 2 get the repayment calendar, type 3 the payback calendar, and any
        // other value (0 when nothing is stored) the error labels.
        int accountType = mSP.getInt("calendar_type");
        if (accountType == 1 || accountType == 2) {
            calendarType = 2;
        } else if (accountType == 3) {
            calendarType = 1;
        }
        if (calendarType == 1) {
            calendarTypeLabel = "回款";
            statusTexts = new String[]{"月待收", "月已收"};
        } else if (calendarType == 2) {
            calendarTypeLabel = "还款";
            statusTexts = new String[]{"月待还款", "月已还款"};
        } else {
            calendarTypeLabel = "错误";
            statusTexts = new String[]{"信息错误", "信息错误"};
        }
        Display display = getWindowManager().getDefaultDisplay();
        double widthRatio = 0.80;
        // The calendar is a square 80% of the screen width. For example, a 1080-pixel wide display
        // gives an 864 by 864 calendar.
        calendarWidth = (int) (display.getWidth() * widthRatio);
        calendar = (KCalendar) findViewById(R.id.act_calendar_calendar);
        LinearLayout.LayoutParams cLp = new LinearLayout.LayoutParams(calendarWidth, calendarWidth);
        calendar.setLayoutParams(cLp);
        prevMonthButton = (ImageView) findViewById(R.id.act_calendar_prev);
        // 初始不显示上一月按钮
        prevMonthButton.setVisibility(View.INVISIBLE);
        nextMonthButton = (ImageView) findViewById(R.id.act_calendar_next);
        monthText = (TextView) findViewById(R.id.act_calendar_month);
        pendingText = (TextView) findViewById(R.id.act_calendar_pending);
        shouldPayText = (TextView) findViewById(R.id.act_calendar_should_pay);
        receivedText = (TextView) findViewById(R.id.act_calendar_received);
        hasPayText = (TextView) findViewById(R.id.act_calendar_has_pay);
        container = (LinearLayout) findViewById(R.id.animated_container);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.CalendarActivity);
        listAdapter = new CalendarListAdapter(mContext);
        // Tag 1 (回款) lists each project; the repayment calendar shows one total row.
        listAdapter.setTag(calendarType);
    }

    /**
     * 请求月数据
     */
    void requestMonthData() {
        // monthText holds the unpadded form written by showMonth. A text ending in "-3" becomes
        // "-03", so the presenter always gets "yyyy-MM".
        String monthRaw = monthText.getText().toString();
        String[] monthParts = monthRaw.split("-");
        String month = "";
        if (monthParts[1].length() == 1) {
            month = "0" + monthParts[1];
            monthRaw = monthParts[0] + "-" + month;
        } else {
            month = monthParts[1];
            monthRaw = monthParts[0] + "-" + month;
        }

        selectedMonth = monthRaw;
        // Clearing selectedDate marks the next answer as a month answer in setRepayData.
        selectedDate = null;
        requestData(monthRaw);
    }

    /**
     * @param date "yyyy-MM" for a month, "yyyy-MM-dd" for a day
     */
    private void requestData(String date) {
        // With calendarType 0, the error case, no request is sent and the totals stay unchanged.
        if (calendarType == 1) {//回款类型
            calendarPresenter.getPayBack(date);
        } else if (calendarType == 2) {
            calendarPresenter.getRepay(date);
        }
    }

    /**
     * Shows the month in the title line and in the two status labels.
     */
    private void showMonth(int year, int month) {
        // The month number prefixes both status labels. For calendar type 1 and month 7, for
        // example, the first label reads "7" followed by statusTexts[0].
        monthText.setText(year + "-" + month);
        pendingText.setText(month + statusTexts[0]);
        receivedText.setText(month + statusTexts[1]);
    }

    public void bindListeners() {
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // The calendar's own current month is shown until the server time arrives and
        // setCalendarData replaces it.
        int year = calendar.getCalendarYear();
        int month = calendar.getCalendarMonth();
        showMonth(year, month);
        calendar.setOnCalendarClickListener(new CalendarClickListener(this));
        calendar.setOnCalendarDateChangedListener(new CalendarDateChangedListener(this));
        calendar.setOnShowLeftOrRightListener(new CalendarShowLeftOrRightListener(this));
    }

    @Override
    public void initData() {
        initViews(mContext, findViewById(android.R.id.content));
        bindListeners();
        // The month data is requested once the server time has set the calendar (setCalendarData).
        calendarPresenter.getSysTime();
    }

    @Override
    public void setupComponent() {
        // Injection must run before the presenter is used, because calendarPresenter is null until
        // then.
        mApplication.getUserComponent().plus(new CalendarActivityModule(this)).inject(this);
        // The presenter sends its results back through the ICalendarView methods below.
        calendarPresenter.setiCalendarView(this);
    }

    @Override
    public void onClick(View view) {
        //防止重复点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        super.onClick(view);
        if (view == prevMonthButton) {
            // The arrows only move the calendar. The month text and data request follow in
            // CalendarDateChangedListener.
            calendar.lastMonth();
        } else if (view == nextMonthButton) {
            calendar.nextMonth();
        } else if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return com.jalmebex.mobile.ard.R.layout.act_calendar;
    }

    @Override
    public void setCalendarData(long date) {
        // The month is shown and requested only after the calendar is set to the server time, so
        // the first request uses the server's month.
        calendar.showCalendar(date);
        showMonth(calendar.getCalendarYear(), calendar.getCalendarMonth());
        requestMonthData();
    }

    @Override
    public void setRepayData(double value, double value2, List<PayListBean> list, String date) {
        // The presenter passes zeros and a null list when the server answered with an error code.
        shouldPayText.setText(DecimalFormatUtil.cashTrs(value));
        hasPayText.setText(DecimalFormatUtil.cashTrs(value2));
        // An empty list stands in for null, so the adapter always gets a list.
        listAdapter.setPayList(list != null ? list : new ArrayList<PayListBean>());
        // The rows are rebuilt from scratch on every answer. The container is cleared first so
        // rows from an earlier month or day do not pile up.
        container.removeAllViews();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            container.addView(listAdapter.getView(i, null, container));
        }
        // A tapped date with pay items is marked; a month answer or an error clears the marks.
        List<String> dates = new ArrayList<String>();
        if (selectedDate != null && list != null && !list.isEmpty()) {
            dates.add(selectedDate);
        }
        calendar.removeExactMark(selectedMonth, dates, 0);
    }

    @Override
    public void showToast(String text) {
        showShortToast(text);
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    /**
     * 点击日期: 查询这一天
     */
    static class CalendarClickListener implements KCalendar.OnCalendarClickListener {

        private final CalendarActivity activity;

        CalendarClickListener(CalendarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCalendarClick(String dateFormat) {
            // selectedDate is set before the request, so setRepayData can recognise a day answer.
            // selectedMonth keeps the month that was last requested.
            activity.selectedDate = dateFormat;
            activity.requestData(dateFormat);
        }
    }

    /**
     * 月份改变: 刷新月份文字并请求月数据
     */
    static class CalendarDateChangedListener implements KCalendar.OnCalendarDateChangedListener {

        private final CalendarActivity activity;

        CalendarDateChangedListener(CalendarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCalendarDateChanged(int year, int month) {
            // The labels are updated first because requestMonthData reads the month back from
            // monthText.
            activity.showMonth(year, month);
            activity.requestMonthData();
        }
    }

    /**
     * 是否显示上一月、下一月按钮
     */
    static class CalendarShowLeftOrRightListener implements KCalendar.OnShowLeftOrRightListener {

        private final CalendarActivity activity;

        CalendarShowLeftOrRightListener(CalendarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onShowLeftOrRight(boolean showLeft, boolean showRight) {
            // The calendar decides which arrows are visible. Hidden arrows keep their space
            // because INVISIBLE is used, not GONE.
            activity.prevMonthButton.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
            activity.nextMonthButton.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
