/*
 * Shows a read-only schedule of repayments, one PayBack per row, with period, date, principal,
 * interest and total. isEnabled returns false for every position, so rows can't be clicked or
 * selected. The holder is filled by hand with findViewById once per inflated row and stored as the
 * row's tag. setList must be called before the adapter is used, because the list starts as null.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.PayBack;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class ConfirmInvestListAdapter extends BaseAdapter {

    /**
     * Caches the five text views of a row so that binding a recycled row skips the findViewById
     * calls.
     */
    private static class ViewHoder {
        private TextView tv_confirminvest_item_limit;//投资期
        private TextView tv_confirminvest_item_date;//回款时间
        private TextView tv_confirminvest_item_capital;//本金
        private TextView tv_confirminvest_item_interest;//收益
        private TextView tv_confirminvest_item_total;//合计
    }

    private List<PayBack> mList;
    private Context mContetx;

    public ConfirmInvestListAdapter(Context context) {
        // mList is not initialized here. getCount and getView dereference it, so setList has to be
        // called first.
        mContetx = context;
    }

    /**
     * Keeps the given list reference without copying it and without notifying the list view.
     */
    public void setList(List<PayBack> list) {
        mList = list;
    }

    @Override
    public int getCount() {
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
    public boolean isEnabled(int position) {
        // Every position is disabled, which makes the whole list display-only.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoder viewHoder;
        final LayoutInflater mInflater = LayoutInflater.from(mContetx);
        // Views are looked up only when a new row is inflated. A recycled row reuses the holder
        // found in its tag.
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = mInflater.inflate(R.layout.listitem_confirminvest, null);
            viewHoder.tv_confirminvest_item_limit = (TextView) convertView.findViewById(R.id.tv_confirminvest_item_limit);
            viewHoder.tv_confirminvest_item_date = (TextView) convertView.findViewById(R.id.tv_confirminvest_item_date);
            viewHoder.tv_confirminvest_item_total = (TextView) convertView.findViewById(R.id.tv_confirminvest_item_total);
            viewHoder.tv_confirminvest_item_capital = (TextView) convertView.findViewById(R.id.tv_confirminvest_item_capital);
            viewHoder.tv_confirminvest_item_interest = (TextView) convertView.findViewById(R.id.tv_confirminvest_item_interest);

            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();

        }

        final PayBack mPayBack = mList.get(position);
        // A negative period shows a fixed label instead of a number. Otherwise the period is
        // printed with no fraction digits, for example 6 becomes "6".
        if (mPayBack.getPeriod() < 0) {
            viewHoder.tv_confirminvest_item_limit.setText("\u7ed3\u672c");
        } else {
            viewHoder.tv_confirminvest_item_limit.setText("" + new DecimalFormat("0").format(mPayBack.getPeriod()));
        }

        //时间格式转换
        viewHoder.tv_confirminvest_item_date.setText("" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mPayBack.getHandTime()));
        //本金
        Double capital = mPayBack.getPrincipal();
        // "#######0.00" gives two decimals and no grouping, for example 5000 becomes "5000.00" and
        // 12.345 becomes "12.34" under DecimalFormat's default half-even rounding.
        viewHoder.tv_confirminvest_item_capital.setText("" + new DecimalFormat("#######0.00").format(capital));
        //收益
        Double interest = mPayBack.getInterest();
        viewHoder.tv_confirminvest_item_interest.setText("" + new DecimalFormat("#######0.00").format(interest));
        //合计
        Double total = mPayBack.getTotal();
        viewHoder.tv_confirminvest_item_total.setText("" + new DecimalFormat("#######0.00").format(total));

        return convertView;
    }

}
