/*
 * Shows the payments of one day in one of two modes chosen with setTag. With tag 1 there is one
 * row per PayListBean, showing its project name and amount. Any other tag, including the initial
 * 0, shows a single summary row whose value is the sum of all amounts. Callers set data with
 * setPayList and the mode with setTag, then refresh the list view themselves. Rows reuse a
 * ButterKnife-bound ViewHolder kept as the view's tag.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.PayListBean;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendarListAdapter extends BaseAdapter {

    static class ViewHolder {
        @Bind(R.id.tv_back_val)
        TextView tvBackVal;
        @Bind(R.id.tv_back)
        TextView tvBack;
        @Bind(R.id.rl_item)
        RelativeLayout rlitem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private List<PayListBean> payList;
    private int tag;

    public CalendarListAdapter(Context context) {
        this.context = context;
        payList = new ArrayList<>();
    }

    public void setPayList(List<PayListBean> payList) {
        this.payList = payList;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Outside mode 1 the count is always 1, even for an empty list. That row then shows a total of
     * 0.
     */
    @Override
    public int getCount() {
        //是否需要按回款显示当日已回款
        if (tag == 1)
            return payList.size();
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return payList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_calendar, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The sum is taken on every bind, whatever the mode. The total is shown in the same
        // money format as the per-item rows.
        double money = 0;
        // For example, amounts of 100.0 and 50.5 give 150.5. The loop runs in both modes.
        for (int i = 0; i < payList.size(); i++)
            money += payList.get(i).getAmount();

        // Both branches set the text color, so a recycled row never keeps the other mode's color.
        // Each amount goes through DecimalFormatUtil.cashTrs and gets a fixed suffix.
        if (tag == 1) {
            PayListBean payListBean = payList.get(position);
            viewHolder.tvBack.setText(payListBean.getProjectName());
            viewHolder.tvBack.setTextColor(context.getResources().getColor(R.color.text_black_light));
            viewHolder.tvBackVal.setText(DecimalFormatUtil.cashTrs(payListBean.getAmount()) + "\u5143");

        } else {
            // The summary row shows a fixed label in gray and the day's total.
            viewHolder.tvBack.setText("\u5f53\u65e5\u5df2\u56de\u6b3e");
            viewHolder.tvBack.setTextColor(Color.GRAY);
            viewHolder.tvBackVal.setText(DecimalFormatUtil.cashTrs(money) + "\u5143");
        }

        return convertView;
    }
}
