package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;

/**
 * 公告页第二页（还款公告）的列表。 NoticeActivity gives it no data and its pull-to-refresh loads
 * none, so the list has no rows, as on the first page.
 */
public class NoticeRepayListAdapter extends NoticePlfListAdapter {

    public NoticeRepayListAdapter(Context context) {
        super(context);
    }
}
