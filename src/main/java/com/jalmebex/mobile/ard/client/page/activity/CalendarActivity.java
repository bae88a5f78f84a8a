package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.KCalendar;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.res.HuankResVo;
import com.jalmebex.mobile.ard.vo.res.HuikResVo;
import com.jalmebex.mobile.ard.vo.res.bean.ReciveDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarActivity extends AppBaseActivity {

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
    ArrayList<ReciveDetail> receiveDetails;
    private String selectedMonth;
    /**
     * 日历类型，1回款 2还款
     */
    private int calendarType;

    @Override
    public void initViews(Context ctx, View pageView) {


        //如果1，则为回款，如果2，则为还款
        calendarType = getIntent().getExtras().getInt("calendar_type");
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
    }

    /**
     * 请求月数据
     */
    void requestMonthData() {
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
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("requestTime", monthRaw);

        if (calendarType == 1) {//回款类型
            sendRequest("https://mobile.example/service/recivePayment", UserSession.getUserToken(), dataMap, HuikResVo.class);
        } else if (calendarType == 2) {
            sendRequest("https://mobile.example/service/repayment", UserSession.getUserToken(), dataMap, HuankResVo.class);
        }
    }

    @Override
    public void bindListeners() {
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        int year = calendar.getCalendarYear();
        int month = calendar.getCalendarMonth();
        monthText.setText(year + "-" + month);
        pendingText.setText(month + statusTexts[0]);
        receivedText.setText(month + statusTexts[1]);
        calendar.setOnCalendarClickListener(new CalendarClickListener(this));
        calendar.setOnCalendarDateChangedListener(new CalendarDateChangedListener(this));
        calendar.setOnShowLeftOrRightListener(new CalendarShowLeftOrRightListener(this));
    }

    @Override
    public void loadData() {
        requestMonthData();
    }

    @Override
    public void onClick(View view) {
        //防止重复点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        super.onClick(view);
        if (view == prevMonthButton) {
            calendar.lastMonth();
        } else if (view == nextMonthButton) {
            calendar.nextMonth();
        }
    }

    @Override
    public int getLayoutId() {
        return com.jalmebex.mobile.ard.R.layout.act_calendar;
    }

    @Override
    public void onRequestSuccess(String url, Object obj) {
        super.onRequestSuccess(url, obj);
        if (calendarType == 2) {//还款日历
            HuankResVo huankResVo = (HuankResVo) obj;
            if (huankResVo.getCode() == 0) {
                String orgShouldPay = huankResVo.getShouldPay();//原始应付金额
                shouldPayText.setText(MoneyFormatter.formatAmount(orgShouldPay));
                String orgHasPay = huankResVo.getHasPay();//原始已付金额
                hasPayText.setText(MoneyFormatter.formatAmount(orgHasPay));
                receiveDetails = huankResVo.getPayList();
                if (receiveDetails != null) {
                    List<String> dates = new ArrayList<String>();
                    for (ReciveDetail payment : receiveDetails) {
                        String date = DateUtil.formatDay(Long.valueOf(payment.getTime()));
                        dates.add(date);
                    }
                    calendar.removeExactMark(selectedMonth, dates, 0);
                }
            } else {
                shouldPayText.setText("0.00");
                hasPayText.setText("0.00");
            }
        } else if (calendarType == 1) {//回款日历
            HuikResVo huikResVo = (HuikResVo) obj;
            if (huikResVo.getCode() == 0) {
                String orgShouldReceive = huikResVo.getNotCloseAmount();//原始应收金额
                shouldPayText.setText(MoneyFormatter.formatAmount(orgShouldReceive));
                String orgHasReceive = huikResVo.getCloseAmount();//原始已收金额
                hasPayText.setText(MoneyFormatter.formatAmount(orgHasReceive));
                receiveDetails = huikResVo.getReceiveDay();
                if (receiveDetails != null) {
                    List<String> dates = new ArrayList<String>();
                    for (ReciveDetail payment : receiveDetails) {
                        String date = DateUtil.formatDay(Long.valueOf(payment.getTime()));
                        dates.add(date);
                    }
                    calendar.removeExactMark(selectedMonth, dates, 0);
                }
            } else {
                shouldPayText.setText("0.00");
                hasPayText.setText("0.00");
            }
        }

    }

    @Override
    public void onRequestFailed(String method, Exception e) {
        super.onRequestFailed(method, e);
        calendar.removeExactMark(null, null, 0);
        shouldPayText.setText("0.00");
        hasPayText.setText("0.00");
    }
}
