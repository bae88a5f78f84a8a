/*
 * Adapter for the home list of Project rows: name, period, amount, interest rate, feature icons,
 * and a time view tied to a round progress bar. setList must be called before the list is shown,
 * because getCount reads mList without a null check. The adapter also holds a current time through
 * setCurTime and getCurTime. Each row's time view is given this adapter, the position and the
 * row's progress bar. Every visibility is set in both directions for each row, so recycled rows
 * never keep a previous project's state.
 */
package com.jalmebex.mobile.ard.client.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.widget.HomeListTimeView;
import com.jalmebex.mobile.ard.client.widget.RoundProgressBar;
import com.jalmebex.mobile.ard.vo.res.bean.Project;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HomeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Project> mList;
    private Date mCurTime;

    public HomeListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public Date getCurTime() {
        return mCurTime;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Project> getList() {
        return mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        HomeViewHolder holder;
        if (convertView == null) {
            holder = new HomeViewHolder();

            convertView = layoutInflater.inflate(R.layout.view_list_home, null);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.v_progress);
            holder.timeView = (HomeListTimeView) convertView.findViewById(R.id.v_time);
            holder.projectNameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.peiIcon = (ImageView) convertView.findViewById(R.id.pei);
            holder.yaIcon = (ImageView) convertView.findViewById(R.id.ya);
            holder.baoIcon = (ImageView) convertView.findViewById(R.id.bao);
            holder.periodView = (TextView) convertView.findViewById(R.id.tv_period);

            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.amountLabel = (TextView) convertView.findViewById(R.id.tv_amount_label);
            holder.rateView = (TextView) convertView.findViewById(R.id.tv_rate);
            holder.showRateLabel = (TextView) convertView.findViewById(R.id.tv_add_label);
            holder.showRateView = (TextView) convertView.findViewById(R.id.tv_add_rate);
            holder.showRateSuffix = (TextView) convertView.findViewById(R.id.tv_add_rate_suffix);
            holder.raiseRateIcon = (ImageView) convertView.findViewById(R.id.v_interest_icon);
            holder.fieldIcon = (ImageView) convertView.findViewById(R.id.v_field_icon);

            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }

        Project project = mList.get(position);

        // Only a value of 1 shows the icon; any other value makes it INVISIBLE, so it keeps its
        // space in the layout.
        switch (project.getRaiseRate()) {
            case 1:
                holder.raiseRateIcon.setVisibility(View.VISIBLE);
                break;

            default:
                holder.raiseRateIcon.setVisibility(View.INVISIBLE);
                break;
        }

        // The field id arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        switch (Integer.parseInt(project.getFieldId())) {
            case 1:
                holder.fieldIcon.setVisibility(View.VISIBLE);
                break;

            default:
                holder.fieldIcon.setVisibility(View.INVISIBLE);
                break;
        }

        // Names arrive HTML-escaped, so "&amp;" is shown as "&".
        holder.projectNameView.setText(StringEscapeUtils.unescapeHtml4(project.getProjectName()));
        // Type 3 means the period is in months, any other type in days; e.g. 6 with type 3 shows
        // "6个月".
        holder.periodView.setText(project.getPeroid() + (project.getType() == 3 ? "个月" : "天"));

        // Type 30 shows the amount still open for investment; every other type shows the total
        // raise amount. Both scale the same way: 250000000 shows "2.50亿元", 35000 shows "3.50万元",
        // and 9999 shows "9,999.00元".
        if (project.getProjectType() != 30) {
            holder.amountLabel.setText("规模");
            Double unRaiseMoney = project.getRaiseAmount();
            if (unRaiseMoney >= 100000000) {
                holder.amountView.setText(new java.text.DecimalFormat("###,##0.00").format(unRaiseMoney / 100000000) + "亿元");
            } else if (unRaiseMoney >= 10000) {
                holder.amountView.setText(new java.text.DecimalFormat("###,##0.00").format(unRaiseMoney / 10000) + "万元");
            } else {
                holder.amountView.setText(new java.text.DecimalFormat("###,##0.00").format(unRaiseMoney) + "元");
            }
        } else if (project.getProjectType() == 30) {
            holder.amountLabel.setText("可投金额");
            Double unRaiseMoney = project.getUnRaiseMoney();
            if (unRaiseMoney >= 100000000) {
                holder.amountView.setText(new java.text.DecimalFormat("###,##0.00").format(unRaiseMoney / 100000000) + "亿元");
            } else if (unRaiseMoney >= 10000) {
                holder.amountView.setText(new java.text.DecimalFormat("###,##0.00").format(unRaiseMoney / 10000) + "万元");
            } else {
                holder.amountView.setText(new java.text.DecimalFormat("###,##0.00").format(unRaiseMoney) + "元");
            }
        }

        // Rates are shown as percentages with at most two decimals. From API 9 they are cut toward
        // negative infinity, not rounded, so 0.12345 shows "12.34".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        // setRoundingMode on DecimalFormat exists only from API 9, hence the guard and the
        // TargetApi annotation on the class.
        if (Build.VERSION.SDK_INT >= 9) {
            df.setRoundingMode(RoundingMode.FLOOR);
        }

        // With a positive show rate, the rate is split into a displayed base and an added part.
        // For rate 0.125 and show rate 0.1, rateView shows "10" and showRateView shows "2.5".
        // BigDecimal.valueOf works from the doubles' decimal strings, so the difference is exactly
        // 0.025 before scaling.
        if (project.getShow_rate() != null && !(project.getShow_rate() <= 0)) {
            holder.showRateView.setText(df.format(BigDecimal.valueOf(project.getRate()).subtract(BigDecimal.valueOf(project.getShow_rate())).movePointRight(2)));
            holder.rateView.setText(df.format(BigDecimal.valueOf(project.getShow_rate()).movePointRight(2)));
            holder.rateView.setVisibility(View.VISIBLE);
            holder.showRateLabel.setVisibility(View.VISIBLE);
            holder.showRateView.setVisibility(View.VISIBLE);
            holder.showRateSuffix.setVisibility(View.VISIBLE);
        } else {
            // With no positive show rate, only the full rate is shown and the add-on label and
            // value are GONE. The suffix stays visible in both cases.
            holder.rateView.setText(df.format(BigDecimal.valueOf(project.getRate()).movePointRight(2)));
            holder.rateView.setVisibility(View.VISIBLE);
            holder.showRateLabel.setVisibility(View.GONE);
            holder.showRateView.setVisibility(View.GONE);
            holder.showRateSuffix.setVisibility(View.VISIBLE);
        }

        // Each of these three flags hides its icon with GONE at 0 and shows it for any other
        // value.
        switch (project.getBao()) {
            case 0:
                holder.baoIcon.setVisibility(View.GONE);
                break;
            default:
                holder.baoIcon.setVisibility(View.VISIBLE);
                break;
        }

        switch (project.getPei()) {
            case 0:
                holder.peiIcon.setVisibility(View.GONE);
                break;
            default:
                holder.peiIcon.setVisibility(View.VISIBLE);
                break;
        }

        switch (project.getYa()) {
            case 0:
                holder.yaIcon.setVisibility(View.GONE);
                break;
            default:
                holder.yaIcon.setVisibility(View.VISIBLE);
                break;
        }

        // Called for every bind, recycled or new, so the time view and its progress bar always
        // match the project at this position.
        holder.timeView.refresh(this, position, holder.progressBar);

        return convertView;
    }

    public void setCurTime(Date curTime) {
        mCurTime = curTime;
    }

    public void setList(List<Project> list) {
        mList = list;
    }

}
