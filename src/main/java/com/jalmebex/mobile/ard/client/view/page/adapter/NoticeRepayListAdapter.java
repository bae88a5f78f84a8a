package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 公告页第二页（还款公告）的列表。 NoticeActivity gives it no data and its pull-to-refresh loads
 * none, so the list has no rows.
 */
public class NoticeRepayListAdapter extends BaseAdapter {

    private Context mContext;

    public NoticeRepayListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Never asked for: the count is 0.
        return convertView;
    }
}
