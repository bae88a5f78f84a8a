/*
 * Adapts activity entries to list rows holding an image, an abstract and a time span. The caller
 * sets a list through setDataList and refreshes. getView inflates listitem_action only for a new
 * row and keeps the views in a ViewHolder tag. It loads the title image through Glide and builds
 * the time line from two dates formatted by DateUtils.transferLongToDate.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.ActionResVo;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;

import java.util.List;

/**
 * 活动专区列表，三个活动页共用：每行显示活动图片、简介和活动时间（发布日期至有效期）。
 */
public class ActionAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setDataList is called. getCount then reports no rows, so getItem and getView are
     * not reached while it is null.
     */
    private List<ActionResVo.ActionVo> mDataList;

    public ActionAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list without copying or notifying; the caller calls notifyDataSetChanged.
     */
    public void setDataList(List<ActionResVo.ActionVo> dataList) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_action, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ActionResVo.ActionVo action = mDataList.get(position);
        // Glide loads asynchronously. Calling into() on a reused ImageView takes it over from the
        // request it had before.
        Glide.with(mContext).load(action.getTitleImage()).into(viewHolder.imgAction);
        viewHolder.tvAbstract.setText(CommonUtils.setNull2Empty(action.getNewsAbstract()));
        // The line reads 活动时间：, then the publish date, then 至, then the valid date, so each row
        // spans from the posting of the activity to its validity date.
        viewHolder.tvTime.setText("活动时间：" + DateUtils.transferLongToDate(action.getPublishDate())
                + " 至 " + DateUtils.transferLongToDate(action.getValidDate()));
        return convertView;
    }

    static class ViewHolder {
        ImageView imgAction;
        TextView tvAbstract;
        TextView tvTime;

        ViewHolder(View view) {
            imgAction = (ImageView) view.findViewById(R.id.img_action);
            tvAbstract = (TextView) view.findViewById(R.id.tv_abstract);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
