/*
 * Lists the repayment schedule of a loan. Each row shows the period, the date, the principal, the
 * interest, the total and a paid or unpaid icon. The list comes from the constructor, and a null
 * list yields no rows. getView inflates listitem_back, caches a ButterKnife ViewHolder in the row
 * tag and fills it from the ListBean at that position.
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
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.client.model.res.entity.MyLoanDetailResvo;

import java.text.DecimalFormat;
import java.util.List;

public class RepayListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyLoanDetailResvo.ListBean> mList;

    public RepayListAdapter(Context mContext,List<MyLoanDetailResvo.ListBean> list) {
        this.mContext = mContext;
        mList =list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_back, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The money columns use patterns with no grouping and exactly two decimals, so 1234.5
        // prints "1234.50". The date goes through Long.valueOf before DateUtils formats it, so
        // getDdate must hold a value that parses as a long.
        MyLoanDetailResvo.ListBean listBean = mList.get(position);
        // period 小于0表示提前还款
        if(listBean.getPeriod() < 0){
            // A negative period marks an early repayment, so "提前" is shown instead of a number.
            viewHolder.tvPeriod.setText("提前");
        }else {
            // Concatenating with the empty string turns the int period into text. setText(int)
            // would treat it as a resource id instead.
            viewHolder.tvPeriod.setText(""+ listBean.getPeriod());
        }
        // 借款时间
        viewHolder.tvTime.setText(DateUtils.transferLongToDate(Long.valueOf(listBean.getDdate())));
        // 借款本金
        viewHolder.tvPrincipal.setText(""+ new DecimalFormat("######0.00").format(listBean.getPrincipal()));
        // 借款利润
        viewHolder.tvProfit.setText(""+ new DecimalFormat("#######0.00").format(listBean.getInterest()));
        // 借款合计
        viewHolder.tvAll.setText(""+ new DecimalFormat("#######0.00").format(listBean.getPayTotal()));
        //  hasPay     1 已还款，其他 未还款
        switch (listBean.getHasPay()) {
            // Only hasPay 1 shows the hook icon, and any other value shows invest_x. Both branches
            // set the image, so recycled rows never keep the last state.
            case 1:
                viewHolder.imgIconHook.setImageResource(R.drawable.icon_hook2);
                break;
            default:
                viewHolder.imgIconHook.setImageResource(R.drawable.invest_x);
                break;
        }

        return convertView;
    }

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
        ImageView imgIconHook;

        /**
         * Binding happens once per inflated row, and the holder is then reused through the tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
