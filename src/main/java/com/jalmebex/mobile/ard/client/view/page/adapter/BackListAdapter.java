/*
 * Shows a list of repayment records, one row per PayBackListBean, with period, date, principal,
 * profit, total and, in one mode, a status icon. The tag given to the constructor fixes the mode:
 * 0 inflates one layout and reads principal and total, 1 inflates another layout and reads invest
 * and amount. Callers hand over data through setPayBackListBeanList. getView inflates a row once,
 * keeps a ButterKnife-bound ViewHolder on it and refills that holder on every bind.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BackListAdapter extends BaseAdapter {
    /**
     * Holds the views of one row. The constructor binds them through ButterKnife, and the holder
     * is stored as the row's tag so a recycled row skips the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.tv_period)
        TextView tvPeriod;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_principal)
        TextView tvPrincipal;
        @Bind(R.id.tv_profit)
        TextView tvProfit;
        @Bind(R.id.tv_all)
        TextView tvAll;
        @Bind(R.id.img_icon_hook)
        ImageView imgIconHook;        //状态勾选

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private List<PayBackListBean> payBackListBeanList;//投资列表
    private Context mContext; //上下文

    /**
     * Stores the given list reference as it is. This adapter does not call notifyDataSetChanged,
     * so the caller has to refresh the list view after setting data.
     */
    public void setPayBackListBeanList(List<PayBackListBean> payBackListBeanList) {
        this.payBackListBeanList = payBackListBeanList;
    }

    /**
     * Selects the mode. getView binds data only for 0 and 1, and every value other than 0 gets the
     * listitem_back layout.
     */
    private int tag;

    public BackListAdapter(Context mContext, int tag) {
        this.tag = tag;
        this.mContext = mContext;
        // Starting with an empty list makes getCount return 0 before any data arrives.
        this.payBackListBeanList=new ArrayList<>();
    }


    @Override
    public int getCount() {
        return payBackListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return payBackListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        // The layout is chosen only when a row is first inflated. Because tag never changes after
        // construction, a recycled row always already has the layout of the current mode.
        if (convertView == null) {

            switch (tag) {
                case 0:
                    convertView = mInflater.inflate(R.layout.listitem_payback, null);
                    break;

                default:
                    convertView = mInflater.inflate(R.layout.listitem_back, null);
                    break;
            }


            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        final PayBackListBean mPayBack = payBackListBeanList.get(position);
        switch (tag) {
            case 0:
                // A negative period shows a fixed label instead of a number. Otherwise
                // DecimalFormat("0") prints the period with no fraction digits, for example 3
                // becomes "3".
                if (mPayBack.getPeriod() < 0) {
                    viewHolder.tvPeriod.setText("\u7ed3\u672c");
                } else {
                    viewHolder.tvPeriod.setText("" + new DecimalFormat("0").format(mPayBack.getPeriod()));
                }

                //时间格式转换
                viewHolder.tvTime.setText("" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mPayBack.getHandTime()));

                //本金
                Double capital = mPayBack.getPrincipal();
                // "#######0.00" always gives two decimals, at least one integer digit and no
                // grouping, for example 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
                viewHolder.tvPrincipal.setText("" + new DecimalFormat("#######0.00").format(capital));
                //收益
                Double interest = mPayBack.getInterest();
                viewHolder.tvProfit.setText("" + new DecimalFormat("#######0.00").format(interest));
                //合计
                Double total = mPayBack.getTotal();
                viewHolder.tvAll.setText("" + new DecimalFormat("#######0.00").format(total));
                break;

            // This mode shows the bean's ready-made period string, uses getInvest as principal and
            // getAmount as total, and also sets the status icon.
            case 1:

                //投资期
                viewHolder.tvPeriod.setText(mPayBack.getPeriodStr());

                //时间格式转换
                viewHolder.tvTime.setText("" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mPayBack.getHandTime()));
                //本金
                Double capital2 = mPayBack.getInvest();
                viewHolder.tvPrincipal.setText("" + new DecimalFormat("#######0.00").format(capital2));
                //收益
                Double interest2 = mPayBack.getInterest();
                viewHolder.tvProfit.setText("" + new DecimalFormat("#######0.00").format(interest2));
                //合计
                Double total2 = mPayBack.getAmount();
                viewHolder.tvAll.setText("" + new DecimalFormat("#######0.00").format(total2));

                //状态
                switch (mPayBack.getIstatus()) {
                    case 3:
                        viewHolder.imgIconHook.setImageResource(R.drawable.icon_hook2);
                        break;
                    default:
                        viewHolder.imgIconHook.setImageResource(R.drawable.invest_x);
                        break;
                }

                break;
        }

        return convertView;
    }
}
