/*
 * Adapts site messages to list rows. The screen hands over a list through setDataList, and
 * getCount and getView read that list on every call. Rows are inflated once and reused through a
 * ViewHolder tag. Each row shows the title, the send time turned into text by
 * DateUtils.transferLongToDateTime, and the content.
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
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.SiteMessageResVo.DataBean;

import java.util.List;

/**
 * 站内消息列表：每行显示标题、发送时间和内容。
 */
public class MsgListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setDataList is called. It is the caller's own list, so later edits to it show
     * after notifyDataSetChanged.
     */
    private List<DataBean> mDataList;

    public MsgListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list without copying or notifying; the caller calls notifyDataSetChanged.
     */
    public void setDataList(List<DataBean> dataList) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_msg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Reuse relies on every row coming from listitem_msg, since the adapter declares only
            // the default single view type.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getView is reached only while the count is above zero, so mDataList is set here.
        DataBean bean = mDataList.get(position);
        viewHolder.tvTitle.setText(CommonUtils.setNull2Empty(bean.getTitle()));
        // Same format as the time the screen passes on to the message detail.
        viewHolder.tvTime.setText(DateUtils.transferLongToDateTime(bean.getSendTime()));
        viewHolder.tvContent.setText(CommonUtils.setNull2Empty(bean.getContent()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
