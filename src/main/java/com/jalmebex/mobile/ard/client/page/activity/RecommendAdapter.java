/*
 * Adapts the owning RecommendActivity_v2's recommends list to list rows. The adapter keeps no
 * copy: the count, the items and the row texts are read from that list on each call. The activity
 * must therefore call notifyDataSetChanged after it changes the list.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.Recommend;

/**
 * 邀请记录：每行被推荐人手机号、注册时间、所得奖励。数据是 RecommendActivity_v2.recommends。
 */
class RecommendAdapter extends BaseAdapter {
    final RecommendActivity_v2 activity;

    RecommendAdapter(RecommendActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.recommends.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.recommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across reloads of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when the ListView has none to recycle; a recycled row has all
            // three texts overwritten below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_recommend, parent, false);
        }
        Recommend recommend = activity.recommends.get(position);
        ((TextView) convertView.findViewById(R.id.tv_rec_mobile)).setText(recommend.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_rec_time)).setText(recommend.getRegTime());
        ((TextView) convertView.findViewById(R.id.tv_rec_reward)).setText(recommend.getReward());
        return convertView;
    }
}
