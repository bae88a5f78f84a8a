/*
 * Shows account fund movements, one row per FundListBean. Each row gets a type name plus source, a
 * time, a signed amount colored by direction, the balance after the movement and an optional
 * account label. The bean carries these values as strings, which are parsed at bind time: the type
 * code to int, the time to long and the amount to double. Callers supply data through
 * setFundListBeanList. getView reuses a ButterKnife-bound holder stored on each row.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.logic.capital.DetailType;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.client.model.res.AccountResVo.FundListBean;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class CapitalListAdapter extends BaseAdapter {

    private Context mContext; /*上下文*/
    private List<FundListBean> fundListBeanList;

    public CapitalListAdapter(Context context) {
        this.mContext = context;
        this.fundListBeanList = new ArrayList<>();
    }

    /**
     * Replaces the list reference without copying it and without notifying the list view.
     */
    public void setFundListBeanList(List<FundListBean> fundListBeanList) {
        this.fundListBeanList = fundListBeanList;
    }

    @Override
    public int getCount() {
        return fundListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return fundListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_capital, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //收支名称
        FundListBean fundListBean = fundListBeanList.get(position);
        // Integer.parseInt throws NumberFormatException for a type code that is not a plain
        // integer. DetailType.getName turns the parsed code into the name, and the source is
        // appended to it.
        viewHolder.tvName.setText(DetailType.getName(Integer.parseInt(fundListBean.getItype())) + StringUtil.setNull2Empty(fundListBean.getSource()));
        //时间
        viewHolder.tvTime.setText(DateUtils.transferLongToDateTime(Long.valueOf(fundListBean.getTadd_time())));

        // "1" adds a plus sign and shows the recipient account balance. "2" adds a minus sign and
        // shows the payer account balance. Both use a fixed color and cashTrs formatting. Any
        // other value leaves tvNum and tvBalance as they were, which on a recycled row is the
        // previous record's text.
        switch (fundListBean.getInorout()) {
            case "1":
                viewHolder.tvNum.setText("+" + DecimalFormatUtil.cashTrs(Double.parseDouble(fundListBean.getFamount())) + "\u5143");
                viewHolder.tvNum.setTextColor(Color.parseColor("#ff7f28"));
                //余额
                viewHolder.tvBalance.setText("\u4f59\u989d\uff1a" + DecimalFormatUtil.cashTrs(fundListBean.getFrecipient_account_amount()) + "\u5143");
                break;
            case "2":
                viewHolder.tvNum.setText("-" + DecimalFormatUtil.cashTrs(Double.parseDouble(fundListBean.getFamount())) + "\u5143");
                viewHolder.tvNum.setTextColor(Color.parseColor("#4cba03"));
                //余额
                viewHolder.tvBalance.setText("\u4f59\u989d\uff1a" + DecimalFormatUtil.cashTrs(fundListBean.getFPayer_account_amount()) + "\u5143");
                break;
        }
        // 我的奖励特殊处理 金额、 字体颜色
        switch (fundListBean.getIsmall_type()) {
            case "100":
                viewHolder.tvBalance.setVisibility(View.GONE);
                viewHolder.tvNum.setText(DecimalFormatUtil.cashTrs(Double.parseDouble(fundListBean.getFamount())) + "\u5143");
                viewHolder.tvNum.setTextColor(Color.parseColor("#3d4245"));
                break;
            case "101":
                viewHolder.tvBalance.setVisibility(View.GONE);
                viewHolder.tvNum.setText(DecimalFormatUtil.cashTrs(Double.parseDouble(fundListBean.getFamount())) + "\u5143");
                viewHolder.tvNum.setTextColor(Color.parseColor("#3d4245"));
                break;
            default:
                viewHolder.tvBalance.setVisibility(View.VISIBLE);
                break;
        }
        // 按账户类型显示账户标签
        if (fundListBean.getAccountType() == null) {

            viewHolder.tvMoney.setVisibility(View.GONE);
        } else {
            switch (fundListBean.getAccountType()) {
                case "1":
                    viewHolder.tvMoney.setVisibility(View.GONE);

                    break;
                case "2":
                    viewHolder.tvMoney.setVisibility(View.VISIBLE);
                    viewHolder.tvMoney.setText("\u5b58\u7ba1");

                    break;
                case "3":
                    viewHolder.tvMoney.setVisibility(View.VISIBLE);
                    viewHolder.tvMoney.setText("\u5b58\u7ba1 \u878d\u8d44\u6237");

                    break;
                default:
                    viewHolder.tvMoney.setVisibility(View.GONE);
                    break;

            }
        }


        return convertView;
    }


    /**
     * Holds the views of one row. ButterKnife binds them in the constructor, and the holder is
     * kept as the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_balance)
        TextView tvBalance;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
