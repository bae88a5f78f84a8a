/*
 * Fills one investment row per bean, using a recycled row's holder when the list offers one. The
 * `tabId` passed to the constructor picks the row's style. Tab 0 gets a blue background, a visible
 * maturity date and the "待收回款" label; any other tab gets gray, hides the date and shows "已收回款".
 * The yield is shown as a percentage that is floored to two decimals, and the money fields are
 * plain numbers followed by "元". `getGapCount` is a static helper that counts whole calendar days
 * between two dates.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.InvestListBean;
import com.jalmebex.mobile.ard.lib.util.TimeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InvestListAdapter extends BaseAdapter {
    private List<InvestListBean> investList;
    private Context mContext;
    /**
     * Only 0 is tested; every other value falls into the non-zero style in `getView`.
     */
    private int tabId = 0;

    public InvestListAdapter(int tabId,Context context) {
        mContext = context;
        this.tabId = tabId;
        investList = new ArrayList<>();
    }

    /**
     * The list reference is replaced without a call to `notifyDataSetChanged`, so visible rows
     * refresh only when the caller notifies. A null list would make `getCount` throw.
     */
    public void setInvestList(List<InvestListBean> investList) {
        this.investList = investList;
    }

    @Override
    public int getCount() {
        return investList.size();
    }

    @Override
    public Object getItem(int position) {
        return investList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        int backColor;

        // A recycled row already carries its holder in its tag, which saves a second inflate and
        // view lookup. Because rows are reused, every view property that varies between rows is
        // set again below on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_invest, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InvestListBean invest = investList.get(position);

        // `getColor(int, Theme)` exists only from API 23 (M); older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            backColor = mContext.getResources().getColor(this.tabId == 0 ? R.color.back_blue : R.color.back_gray, mContext.getTheme());
        } else {
            backColor = mContext.getResources().getColor(this.tabId == 0 ? R.color.back_blue : R.color.back_gray);
        }

        viewHolder.layInvest.setBackgroundColor(backColor);

        // With at most two fraction digits, grouping size 0 and FLOOR rounding, the rate is cut
        // rather than rounded. For example, a rate of 0.12345 moves right by two to 12.345 and is
        // floored to "12.34".
        DecimalFormat formater = new DecimalFormat();
        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
        // `setRoundingMode` on `DecimalFormat` is available only from API 9; below that the
        // format's default rounding applies.
        if (Build.VERSION.SDK_INT >= 9) {

            formater.setRoundingMode(RoundingMode.FLOOR);

        }

        String rateStr;
        //显示数据
        rateStr = formater.format(BigDecimal.valueOf(invest.getRate()).movePointRight(2)) + "%";
        SpannableString rateSS = new SpannableString(rateStr);

        // The span covers only the last character, the "%", so the symbol can be styled apart from
        // the number.
        rateSS.setSpan(new TextAppearanceSpan(mContext, R.style.item_rate_symbol_text_style),
                rateStr.length() - 1, rateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.tvYieldVal.setText(rateSS);

        // INVISIBLE keeps the date's space in the row on other tabs, so the layout does not shift
        // between tabs.
        viewHolder.tvTermVal.setVisibility(this.tabId == 0?View.VISIBLE:View.INVISIBLE);

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
        DateFormat sdf = DateFormat.getDateInstance(DateFormat.MEDIUM);
        TimeUtil.getTime(invest.getFinishDate(),TimeUtil.DATE_FORMAT_DATE);
        viewHolder.tvTermVal.setText("到期日 "+TimeUtil.getTime(invest.getFinishDate(),TimeUtil.DATE_FORMAT_DATE));

        viewHolder.tvInvestTime.setText("投资时间："+TimeUtil.getTime(invest.getStartDate(),TimeUtil.DEFAULT_DATE_FORMAT));

        viewHolder.tvName.setText(invest.getProjectName());

        // The pattern has no grouping separator and allows up to two fraction digits without
        // padding, so 1000.5 prints as "1000.5" and 0 prints as "0".
        viewHolder.tvInvestVal.setText(new DecimalFormat("########0.##").format(invest.getRaiseAmount())+ "元");
        // The "return" amount is the sum of received interest and principal, for example 50 + 1000
        // prints "1050元".
        viewHolder.tvReturnVal.setText(new DecimalFormat("########0.##").format(invest.getHasReceived()+invest.getRaiseAmount()) + "元");

        // Both branches write the same profit text; only the label of the return field depends on
        // the tab.
        if (this.tabId == 0) {
            viewHolder.tvProfitVal.setText(new DecimalFormat("########0.##").format(invest.getHasReceived())+ "元");
            viewHolder.tvReturn.setText("待收回款");
        } else {
            viewHolder.tvProfitVal.setText(new DecimalFormat("########0.##").format(invest.getHasReceived())+ "元");
            viewHolder.tvReturn.setText("已收回款");
        }

        //是否显示银行存管标识
        if (invest.getDepositoryWay() == 1) {
            viewHolder.tvIsBank.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvIsBank.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Both dates are moved to local midnight in the default time zone, so only calendar days
     * count. For example, 23:00 on one day to 01:00 the next gives 1, and an end before the start
     * gives a negative count. A null date makes `setTime` throw.
     */
    public static int getGapCount(Date startDate, Date endDate)
    {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);


        // 1000 * 60 * 60 * 24 = 86,400,000 ms per day. Rounding absorbs the hour gained or lost
        // on a daylight-saving change.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
    }



    /**
     * Its fields are filled by the generated `ViewBinder` through `ButterKnife.bind` in the
     * constructor, and they are read in `getView` for every row.
     */
    static class ViewHolder {

        @Bind(R.id.tv_yield_val)
        TextView tvYieldVal;
        @Bind(R.id.tv_yield)
        TextView tvYield;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_isBank)
        TextView tvIsBank;
        @Bind(R.id.tv_term_val)
        TextView tvTermVal;
        @Bind(R.id.tv_invest_val)
        TextView tvInvestVal;
        @Bind(R.id.tv_invest_time)
        TextView tvInvestTime;
        @Bind(R.id.tv_profit_val)
        TextView tvProfitVal;
        @Bind(R.id.tv_return)
        TextView tvReturn;
        @Bind(R.id.tv_return_val)
        TextView tvReturnVal;
        @Bind(R.id.lay_invest)
        LinearLayout layInvest;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
