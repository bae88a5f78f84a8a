/*
 * Shows the home page project list: one recycled row per Project with name, term, size or
 * available amount, interest rates and feature badges. The caller supplies the list through
 * setList and a current time through setCurTime. Neither setter refreshes the view. getView binds
 * each field of the row. It then hands the row's progress bar, the adapter and the position to
 * HomeListTimeView.refresh. Amounts are scaled to large units before formatting. Rates are
 * computed with BigDecimal and rounded down.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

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
import com.jalmebex.mobile.ard.client.view.widget.HomeListTimeView;
import com.jalmebex.mobile.ard.client.view.widget.RoundProgressBar;
import com.jalmebex.mobile.ard.vo.res.bean.Project;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

@SuppressLint("InflateParams")
@TargetApi(9)
public class HomeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Project> mList;
    /**
     * Not read inside this class. It is reachable through getCurTime, and getView passes this
     * adapter to HomeListTimeView.refresh.
     */
    private Date mCurTime;

    public HomeListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only stores the reference. The caller must call notifyDataSetChanged itself for the list to
     * redraw.
     */
    public void setList(List<Project> mList) {
        this.mList = mList;
    }

    public List<Project> getList() {
        return mList;
    }

    public void setCurTime(Date curTime) {
        mCurTime = curTime;
    }

    public Date getCurTime() {
        return mCurTime;
    }

    @Override
    public int getCount() {
        // setList must have been given a non-null list before the list view asks for its count,
        // because mList is used here without a check.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHoler viewHoler;
        // A new row has all fifteen views looked up once and cached in the tag. Recycled rows
        // reuse them, so every visibility and text is set again below.
        if (convertView == null) {
            viewHoler = new ViewHoler();
            convertView = mInflater.inflate(R.layout.listitem_homelist, null);
            viewHoler.round_progress = (RoundProgressBar) convertView.findViewById(R.id.round_progress);
            viewHoler.tv_progress = (HomeListTimeView) convertView.findViewById(R.id.tv_progress);
            viewHoler.tv_project_name = (TextView) convertView.findViewById(R.id.tv_project_name);
            viewHoler.icon_pay = (ImageView) convertView.findViewById(R.id.icon_pay);
            viewHoler.icon_bet = (ImageView) convertView.findViewById(R.id.icon_bet);
            viewHoler.icon_protect = (ImageView) convertView.findViewById(R.id.icon_protect);
            viewHoler.tv_project_timelimit = (TextView) convertView.findViewById(R.id.tv_project_timelimit);
            viewHoler.tv_project_sumable = (TextView) convertView.findViewById(R.id.tv_project_sumable);
            viewHoler.tv_project_sumable_title = (TextView) convertView.findViewById(R.id.tv_project_sumable_title);
            viewHoler.tv_rate_showrate = (TextView) convertView.findViewById(R.id.tv_rate_showrate);
            viewHoler.tv_baiadd = (TextView) convertView.findViewById(R.id.tv_baiadd);
            viewHoler.tv_showrate = (TextView) convertView.findViewById(R.id.tv_showrate);
            viewHoler.tv_bai = (TextView) convertView.findViewById(R.id.tv_bai);
            viewHoler.iv_project_interest = (ImageView) convertView.findViewById(R.id.iv_project_interest);
            viewHoler.iv_project_newhand = (ImageView) convertView.findViewById(R.id.iv_project_newhand);
            convertView.setTag(viewHoler);
        } else
            viewHoler = (ViewHoler) convertView.getTag();
        Project mProject = mList.get(position);
        // Only raise rate 1 shows the interest badge. INVISIBLE keeps its space so the rest of the
        // row does not shift.
        switch (mProject.getRaiseRate()) {
            case 1:
                viewHoler.iv_project_interest.setVisibility(View.VISIBLE);
                break;
            default:
                viewHoler.iv_project_interest.setVisibility(View.INVISIBLE);
                break;
        }
        // The field id is a string parsed as an integer. A non-numeric value throws
        // NumberFormatException. Only 1 shows the newcomer badge.
        switch (Integer.parseInt(mProject.getFieldId())) {
            case 1:
                viewHoler.iv_project_newhand.setVisibility(View.VISIBLE);
                break;
            default:
                viewHoler.iv_project_newhand.setVisibility(View.INVISIBLE);
                break;
        }

        // Project names may contain HTML entities, which are turned into plain characters here.
        // For example, &amp; becomes &.
        viewHoler.tv_project_name.setText(StringEscapeUtils.unescapeHtml4(mProject.getProjectName()));
        // Type 3 shows the period in months. Every other type shows it in days.
        viewHoler.tv_project_timelimit.setText(mProject.getPeroid() + (mProject.getType() == 3 ? "个月" : "天"));

        // Project type 30 shows the amount still open for investment. Every other type shows the
        // total raise amount. Both use the same scaling: at least 100,000,000 is divided by
        // 100,000,000, and at least 10,000 is divided by 10,000, each with its unit label.
        // Example: 2,500,000 becomes 250.00 with the 10,000 unit. 1,234,567,890 becomes 12.35 with
        // the 100,000,000 unit.
        if (mProject.getProjectType() != 30) {
            viewHoler.tv_project_sumable_title.setText("规模");
            Double raiseMoney = mProject.getRaiseAmount();
            if (raiseMoney >= 100000000) {
                viewHoler.tv_project_sumable.setText(new DecimalFormat("###,##0.00").format(raiseMoney / 100000000) + "亿元");
            } else if (raiseMoney >= 10000) {
                viewHoler.tv_project_sumable.setText(new DecimalFormat("###,##0.00").format(raiseMoney / 10000) + "万元");
            } else {
                viewHoler.tv_project_sumable.setText(new DecimalFormat("###,##0.00").format(raiseMoney) + "元");
            }
        } else if (mProject.getProjectType() == 30) {
            viewHoler.tv_project_sumable_title.setText("可投金额");
            Double unRaiseMoney = mProject.getUnRaiseMoney();
            if (unRaiseMoney >= 100000000) {
                viewHoler.tv_project_sumable.setText(new DecimalFormat("###,##0.00").format(unRaiseMoney / 100000000) + "亿元");
            } else if (unRaiseMoney >= 10000) {
                viewHoler.tv_project_sumable.setText(new DecimalFormat("###,##0.00").format(unRaiseMoney / 10000) + "万元");
            } else {
                viewHoler.tv_project_sumable.setText(new DecimalFormat("###,##0.00").format(unRaiseMoney) + "元");
            }
        }

        // Rates are shown with at most two decimals, no grouping separators and, on API 9 and
        // above, rounding toward negative infinity. Example: a rate of 0.12345 times 100 is 12.345
        // and shows as 12.34. A rate of 0.12 shows as 12.
        DecimalFormat formater = new DecimalFormat();
        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
        if (Build.VERSION.SDK_INT >= 9)
            formater.setRoundingMode(RoundingMode.FLOOR);

        // Without a positive show rate, the single rate times 100 is shown. Otherwise the row
        // shows show_rate times 100, plus the extra part (rate minus show_rate) times 100.
        // Example: rate 0.10 with show_rate 0.08 shows 8 and 2. BigDecimal.valueOf works from the
        // decimal string form, so the subtraction gives exactly 0.02 rather than a binary
        // fraction.
        if (mProject.getShow_rate() == null || mProject.getShow_rate() <= 0) {
            viewHoler.tv_rate_showrate.setText(formater.format(BigDecimal.valueOf(mProject.getRate()).multiply(BigDecimal.valueOf(100))));
            viewHoler.tv_rate_showrate.setVisibility(View.VISIBLE);
            viewHoler.tv_baiadd.setVisibility(View.GONE);
            viewHoler.tv_showrate.setVisibility(View.GONE);
            viewHoler.tv_bai.setVisibility(View.VISIBLE);
        } else {
            viewHoler.tv_showrate.setText(formater.format(BigDecimal.valueOf(mProject.getRate()).subtract(BigDecimal.valueOf(mProject.getShow_rate())).multiply(BigDecimal.valueOf(100))));
            viewHoler.tv_rate_showrate.setText(formater.format(BigDecimal.valueOf(mProject.getShow_rate()).multiply(BigDecimal.valueOf(100))));
            viewHoler.tv_rate_showrate.setVisibility(View.VISIBLE);
            viewHoler.tv_baiadd.setVisibility(View.VISIBLE);
            viewHoler.tv_showrate.setVisibility(View.VISIBLE);
            viewHoler.tv_bai.setVisibility(View.VISIBLE);
        }

        // For bao, pei and ya alike, 0 hides the badge and any other value shows it. GONE lets the
        // remaining badges close up.
        switch (mProject.getBao()) {
            case 0:
                viewHoler.icon_protect.setVisibility(View.GONE);
                break;
            default:
                viewHoler.icon_protect.setVisibility(View.VISIBLE);
                break;
        }
        switch (mProject.getPei()) {
            case 0:
                viewHoler.icon_pay.setVisibility(View.GONE);
                break;
            default:
                viewHoler.icon_pay.setVisibility(View.VISIBLE);
                break;
        }
        switch (mProject.getYa()) {
            case 0:
                viewHoler.icon_bet.setVisibility(View.GONE);
                break;
            default:
                viewHoler.icon_bet.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after all the text is set. It hands the adapter, the position and this row's
        // progress bar to the time view.
        viewHoler.tv_progress.refresh(this, position, viewHoler.round_progress);
        return convertView;
    }

    /**
     * A plain holder for the cached row views. It has no constructor logic, because getView fills
     * it right after inflating the row.
     */
    private static class ViewHoler {
        private RoundProgressBar round_progress;
        private HomeListTimeView tv_progress;
        private TextView tv_project_name;
        private ImageView icon_pay;
        private ImageView icon_bet;
        private ImageView icon_protect;
        private TextView tv_project_timelimit;
        private TextView tv_project_sumable;
        private TextView tv_project_sumable_title;
        private TextView tv_rate_showrate;
        private TextView tv_baiadd;
        private TextView tv_showrate;
        private TextView tv_bai;
        private ImageView iv_project_interest;
        private ImageView iv_project_newhand;
    }

}
