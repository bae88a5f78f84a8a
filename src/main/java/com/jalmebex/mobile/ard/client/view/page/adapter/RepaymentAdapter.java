package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;

import java.util.List;

/**
 * 还款公告列表：每行显示公告标题和发布时间。
 */
public class RepaymentAdapter extends BaseAdapter {

    private Context mContext;
    private List<SiteArticle> mDataList;

    public RepaymentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list without copying or notifying; the caller calls notifyDataSetChanged.
     */
    public void setDataList(List<SiteArticle> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // No rows until the first page has been set.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_repayment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SiteArticle article = mDataList.get(position);
        viewHolder.tvTitle.setText(CommonUtils.setNull2Empty(article.getTitle()));
        // 发布时间，如 2017-05-02 09:30:00
        viewHolder.tvTime.setText(DateUtils.transferLongToDateTime(article.getPublishTime()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
