/*
 * Binds withdrawal records to rows that show one id each. The list is given to the constructor and
 * kept as it is. Rows are inflated from listitem_withdrawals only when none is recycled, and the
 * ViewHolder in the row's tag limits the TextView lookup to once per row.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.bean.Withdraw;

import java.util.List;

/**
 * 提现记录列表。A Withdraw record carries only its tid, so each row shows that id.
 */
public class WithdrawalsListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * A null list gives zero rows. There is no setter, so the caller changes this same list and
     * then notifies.
     */
    private List<Withdraw> mDataList;

    public WithdrawalsListAdapter(Context context, List<Withdraw> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The screen uses the id as an index into its record list, so it must be the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_withdrawals, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already holds the ViewHolder that the branch above attached.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTid.setText(CommonUtils.setNull2Empty(mDataList.get(position).getTid()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTid;

        ViewHolder(View view) {
            tvTid = (TextView) view.findViewById(R.id.tv_tid);
        }
    }
}
