/*
 * Shows a grid of function entries, each with a name taken from the config list. The entry whose
 * name equals the score label also shows the user's score from the constructor. Rows are recycled
 * through a ViewHolder stored in the view's tag, so getView sets the state of every view on each
 * call.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.CenterResVo;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.List;

public class FucGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<CenterResVo.DataBean.ConfigListBean> listBeen;
    /**
     * The score is fixed when the adapter is built. Showing a new score needs a new adapter.
     */
    private int myScore;

    public FucGridAdapter(Context context, List<CenterResVo.DataBean.ConfigListBean> listBeen, int myScore) {
        mContext = context;
        this.listBeen = listBeen;
        this.myScore = myScore;
    }

    @Override
    public int getCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's layout params apply
            // without adding the row to the grid here.
            convertView = mInflater.inflate(R.layout.listitem_fuc, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        CenterResVo.DataBean.ConfigListBean bean = listBeen.get(position);
        // The label is compared as an exact literal, so this entry's name must match the same text
        // character for character. Calling equals on the literal also handles a null icon name.
        if ("我的积分".equals(bean.getIconName())) {
            viewHolder.ivJfIcon.setVisibility(View.VISIBLE);
            viewHolder.tvJfVal.setVisibility(View.VISIBLE);
            viewHolder.tvJfVal.setText(myScore + "");
        } else {
            // Both visibilities are set in each branch so that a recycled cell never keeps the
            // score views of another entry. GONE removes the icon from the layout, while INVISIBLE
            // keeps the value's space.
            viewHolder.ivJfIcon.setVisibility(View.GONE);
            viewHolder.tvJfVal.setVisibility(View.INVISIBLE);

        }

        viewHolder.tvName.setText(CommonUtils.setNull2Empty(bean.getIconName()));
        return convertView;

    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivJfIcon;
        TextView tvJfVal;

        /**
         * Looks up the three views once per inflated cell, then getView reuses them through the
         * tag.
         */
        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvJfVal = (TextView) view.findViewById(R.id.tv_jf_val);
            ivJfIcon = (ImageView) view.findViewById(R.id.iv_jf_icon);

        }
    }
}
