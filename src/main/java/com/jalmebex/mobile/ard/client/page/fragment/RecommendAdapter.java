/*
 * Adapts the owning RecommendFragment's recommendList to list rows. Nothing is copied: the count,
 * the items and the row texts come from that list on each call. The fragment must therefore call
 * notifyDataSetChanged after it changes the list.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.Recommend;

/**
 * 推荐记录：每行被推荐人手机号、注册时间、所得奖励。数据是 RecommendFragment.recommendList。
 */
class RecommendAdapter extends BaseAdapter {
    final RecommendFragment fragment;

    RecommendAdapter(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.recommendList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.recommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated from the parent's context only when none can be recycled; a
            // recycled row has all three texts overwritten.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_recommend, parent, false);
        }
        Recommend recommend = fragment.recommendList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_rec_mobile)).setText(recommend.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_rec_time)).setText(recommend.getRegTime());
        ((TextView) convertView.findViewById(R.id.tv_rec_reward)).setText(recommend.getReward());
        return convertView;
    }
}
