/*
 * Shows bank names for choosing the bank where the depository account is opened. The list is kept
 * as passed in, not copied. Each row is a single TextView, reached through a ViewHolder that
 * getView stores in the row's tag when it first inflates the row and reads back when the row is
 * reused.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.CGOpenBankResVo;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.List;

/**
 * 开户银行选择列表：每行显示一个银行名称。
 */
public class BankListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null. getItem and getView are only reached for positions below getCount, which is 0
     * in that case.
     */
    private List<CGOpenBankResVo.DataBean.BanksBean> mBankList;

    public BankListAdapter(Context context, List<CGOpenBankResVo.DataBean.BanksBean> bankList) {
        mContext = context;
        mBankList = bankList;
    }

    @Override
    public int getCount() {
        // A null list, as before the bank data has arrived, gives no rows.
        return mBankList == null ? 0 : mBankList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_bank, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBankName.setText(CommonUtils.setNull2Empty(mBankList.get(position).getBankName()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvBankName;

        ViewHolder(View view) {
            tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
        }
    }
}
