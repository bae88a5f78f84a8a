/*
 * Lists recharge limits per bank. Each row shows the bank name, the per-time limit and the per-day
 * limit. The list is given in the constructor and is read in place. getView inflates
 * listitem_recharlimit, binds a ButterKnife ViewHolder once per new row, colours rows whose sort
 * is "1" and hides the divider on the last row.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.RechargeResVo;

import java.util.List;

public class RecharlimitListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null. getCount then reports no rows, so getView is never reached.
     */
    private List<RechargeResVo.DataBean.RechargeLimitBean> limitBeanList;

    public RecharlimitListAdapter(Context mContext,List<RechargeResVo.DataBean.RechargeLimitBean> limitBeanList) {
        this.mContext = mContext;
        this.limitBeanList = limitBeanList;
    }

    @Override
    public int getCount() {
        if(limitBeanList == null)
            return 0;
        return limitBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return limitBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder = null;
        // The ViewHolder constructor binds its fields through the generated binder, and the tag
        // keeps the holder for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_recharlimit, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // sort 为1时文字用橙色显示

        if(limitBeanList.get(position).getSort().equals("1")){
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            viewHolder.tvPertime.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            viewHolder.tvPerday.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }else {
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_black));
            viewHolder.tvPertime.setTextColor(mContext.getResources().getColor(R.color.text_black));
            viewHolder.tvPerday.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        viewHolder.tvName.setText(""+limitBeanList.get(position).getBankName());
        // The limits are shown as given with a 万 suffix. No scaling is done.
        viewHolder.tvPertime.setText(limitBeanList.get(position).getLimitPerTime()+"万");
        viewHolder.tvPerday.setText(limitBeanList.get(position).getLimitPerDay()+"万");
        // Only the last row hides its divider. Every other row sets it visible again, because a
        // recycled view may come from a former last row.
        if(position==limitBeanList.size()-1){
            viewHolder.line.setVisibility(View.GONE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Fields are package-private so the generated binder can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_pertime)
        TextView tvPertime;
        @Bind(R.id.tv_perday)
        TextView tvPerday;
        @Bind(R.id.view_line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
