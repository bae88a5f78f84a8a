/*
 * Fills loan list rows from `LoanListBean`s. The bean's own tab type, not the adapter's tab, picks
 * one of three styles. Type 1 gets an orange background and orange yield, type 2 gets blue with a
 * due date, and anything else gets gray. Each style also selects which amount fields feed the two
 * money labels. The holder captures the yield view's original colors when it is created, so
 * recycled rows can restore them after an orange row.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.LoanListBean;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoanListAdapter extends BaseAdapter {
    private int tabId;
    private Context mContext;
    private List<LoanListBean> loanListBeanList;

    public LoanListAdapter(Context mContext, int tabId) {
        this.mContext = mContext;
        this.tabId = tabId;
        loanListBeanList = new ArrayList<>();
    }

    public void setLoanListBeanList(List<LoanListBean> loanListBeanList) {
        this.loanListBeanList = loanListBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but `getItem` and `getView` still index it directly.
        return loanListBeanList == null ? 0 : loanListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return loanListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Up to two fraction digits, with trailing zeros dropped. A rate of 0.08 becomes 8.0 and
        // prints "8%".
        DecimalFormat df = new DecimalFormat("##0.##");
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_loan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LoanListBean loanListBean = loanListBeanList.get(position);

        // Each branch sets the background, yield color, term visibility, both amounts and the
        // icon, because a recycled row keeps whatever the previous bean left on it.
        if (loanListBean.getTabType() == 1) {//借款中
            viewHolder.layInvest.setBackgroundResource(R.color.oranger_background);
            // Only this branch overrides the text color; the other two branches put back the
            // colors saved by the holder.
            viewHolder.tvYieldVal.setTextColor(Color.parseColor("#db8808"));
            viewHolder.tvTermVal.setVisibility(View.GONE);
            // This branch labels `fraiseAmount` as scale and `raiseMoney` as raised. Type 2 uses
            // `raiseAmount` and `interest`, and the last branch uses `raiseMoney` and `interest`.
            viewHolder.tvInvestVal.setText("借款规模：" + df.format(loanListBean.getFraiseAmount()));
            viewHolder.tvProfitVal.setText("已融金额：" + df.format(loanListBean.getRaiseMoney()));
            viewHolder.imgNeed.setVisibility(loanListBean.isShow ? View.VISIBLE : View.GONE);
        } else if (loanListBean.getTabType() == 2) {//还款中
            viewHolder.layInvest.setBackgroundResource(R.color.listitem_bg_blue);
            viewHolder.tvYieldVal.setTextColor(viewHolder.defaultYieldColors);
            viewHolder.tvTermVal.setVisibility(View.VISIBLE);
            // The due-date text is set only for type 2, the one branch where the view is visible.
            viewHolder.tvTermVal.setText(DateUtils.transferLongToDate(loanListBean.getDloanTime()) + "到期");
            viewHolder.tvInvestVal.setText("借款金额：" + df.format(loanListBean.getRaiseAmount()));
            viewHolder.tvProfitVal.setText("待付利息：" + df.format(loanListBean.getInterest()));
            viewHolder.imgNeed.setVisibility(loanListBean.isShow ? View.VISIBLE : View.GONE);
        } else {//已结束
            viewHolder.layInvest.setBackgroundResource(R.color.back_gray);
            viewHolder.tvYieldVal.setTextColor(viewHolder.defaultYieldColors);
            viewHolder.tvTermVal.setVisibility(View.GONE);
            viewHolder.tvInvestVal.setText("借款金额：" + df.format(loanListBean.getRaiseMoney()));
            viewHolder.tvProfitVal.setText("已付利息：" + df.format(loanListBean.getInterest()));
            viewHolder.imgNeed.setVisibility(loanListBean.isShow ? View.VISIBLE : View.GONE);
        }

        // The rate is scaled by 100 as a double before formatting, so the shown percentage follows
        // the rounding of the `df` pattern.
        viewHolder.tvYieldVal.setText(df.format(loanListBean.getRate() * 100) + "%");
        viewHolder.tvName.setText(CommonUtils.setNull2Empty(loanListBean.getProjectName()));

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_yield_val)
        TextView tvYieldVal;
        @Bind(R.id.tv_yield)
        TextView tvYield;
        @Bind(R.id.tv_term_val)
        TextView tvTermVal;
        @Bind(R.id.tv_profit_val)
        TextView tvProfitVal;
        @Bind(R.id.tv_invest_val)
        TextView tvInvestVal;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.lay_invest)
        LinearLayout layInvest;
        @Bind(R.id.img_need)
        ImageView imgNeed;
        /**
         * Captured in the constructor before any color change, so the value holds the layout's
         * original yield colors.
         */
        ColorStateList defaultYieldColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This must run after `bind`, since `tvYieldVal` is null until then.
            defaultYieldColors = tvYieldVal.getTextColors();
        }
    }
}
