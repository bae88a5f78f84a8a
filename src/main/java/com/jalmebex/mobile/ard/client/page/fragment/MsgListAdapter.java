/*
 * Adapts the owning MsgFragment's messageList to list rows and reads that list directly on each
 * call, so the fragment must call notifyDataSetChanged after it changes the list. Rows are
 * recycled, and getView rewrites every text and the unread marker each time.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.SiteMessage;

/**
 * 站内信列表：每行标题、时间、内容，未读的信标出"未读"。数据是 MsgFragment.messageList。
 */
class MsgListAdapter extends BaseAdapter {
    final MsgFragment fragment;

    MsgListAdapter(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated from the parent's context only when there is no row to recycle.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_site_message, parent, false);
        }
        SiteMessage message = fragment.messageList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_msg_title)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(message.getAddTime());
        ((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(message.getContent());
        // Visibility is set in both cases because a recycled row may still show the marker of an
        // earlier message; isRead 0 shows it, and any other value hides it.
        convertView.findViewById(R.id.tv_msg_unread).setVisibility(message.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
