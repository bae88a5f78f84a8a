/*
 * Supplies the cash coupon rows for a dialog list, one row per CashCouponListBean, reading each
 * field directly from the bean at that position. The constructor keeps the caller's list reference
 * instead of copying it, so later changes to that list show once the adapter is told its data
 * changed. getCount treats a null list as empty. getItem and getView index the list directly, so
 * they rely on positions below that count.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.ConfirmInvestResVo;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;

import java.util.List;

/**
 * 投资确认页“我的现金券”弹窗中的现金券列表：每行显示金额、券名、活动说明、解锁说明和到期日。
 */
public class CashDialogAdapter extends BaseAdapter {

    private Context mContext;
    private List<ConfirmInvestResVo.CashCouponListBean> mCashList;

    public CashDialogAdapter(Context context, List<ConfirmInvestResVo.CashCouponListBean> cashList) {
        mContext = context;
        mCashList = cashList;
    }

    @Override
    public int getCount() {
        return mCashList == null ? 0 : mCashList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCashList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id no longer matches the same coupon once the list
        // changes.
        return position;
    }

    /**
     * Also called by the dialog with a null convertView to measure each row, so a new row is
     * inflated then.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout_* attributes on the row's root, so the
            // row falls back to the list's default layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_cashcoupon, null);
            viewHolder = new ViewHolder(convertView);
            // The holder rides on the row's tag, so a recycled row skips the five findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ConfirmInvestResVo.CashCouponListBean cash = mCashList.get(position);
        // 最多两位小数，去掉无用的0，如 10.0 显示为 ¥10
        viewHolder.tvAmount.setText("¥" + DecimalFormatUtil.cashTrs0(cash.getTicketAmount()));
        viewHolder.tvTypeName.setText(CommonUtils.setNull2Empty(cash.getCouponTypeName()));
        viewHolder.tvInstruction.setText(CommonUtils.setNull2Empty(cash.getActivityInstruction()));
        viewHolder.tvUnlockDesc.setText(CommonUtils.setNull2Empty(cash.getUnlockDesc()));
        // The expiry is formatted from its long value by DateUtils.transferLongToDate. The three
        // text fields above go through setNull2Empty first, but the amount and the date do not.
        viewHolder.tvTime.setText(DateUtils.transferLongToDate(cash.getCouponExpiryDate()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvAmount;
        TextView tvTypeName;
        TextView tvInstruction;
        TextView tvUnlockDesc;
        TextView tvTime;

        ViewHolder(View view) {
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvTypeName = (TextView) view.findViewById(R.id.tv_type_name);
            tvInstruction = (TextView) view.findViewById(R.id.tv_instruction);
            tvUnlockDesc = (TextView) view.findViewById(R.id.tv_unlock_desc);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
