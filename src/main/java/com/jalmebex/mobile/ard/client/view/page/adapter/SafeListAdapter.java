/*
 * Shows HomeResVo.VListBean entries as rows with a remotely loaded icon and a name, and opens
 * SafeMoreActivity with an entry's link when its row is tapped. The list is handed in through
 * setProjectListBeanList and read by getCount, getItem and getView. Rows are recycled through a
 * ViewHolder kept in the row's tag. Taps are caught by a listener on each row's inner layout
 * rather than by the ListView, because isEnabled disables every row.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.HomeResVo;
import com.jalmebex.mobile.ard.client.view.page.activity.SafeMoreActivity;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.List;

public class SafeListAdapter extends BaseAdapter {


    private int[]     imgSafes         = {R.drawable.icon_safe_1, R.drawable.icon_safe_2, R.drawable.icon_safe_3};
    private int[]     txtSafes         = {R.string.txtSafe_1, R.string.txtSafe_2, R.string.txtSafe_3};
    private Context   mContext;
    private List<HomeResVo.VListBean> dataList;
    private List<HomeResVo.VListBean> projectListBeanList;
    private List<HomeResVo.VListBean> vList;

    public SafeListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Despite its name, this stores the list as vList, the only list the other methods read. It
     * does not notify the view, so callers need notifyDataSetChanged for a new list to appear.
     */
    public void setProjectListBeanList(List<HomeResVo.VListBean> vList) {
        this.vList = vList;
    }

    /**
     * item是否可以点击
     *
     * @param position 点击位置
     * @return
     */
    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position turns off row selection and ListView item clicks, so
        // taps reach the listener set on llitem in getView instead.
        return false;
    }

    /**
     * item 的总数
     *
     * @return
     */
    @Override
    public int getCount() {
        return vList == null ? 0 : vList.size();
    }

    /**
     * 获取item项实例
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return vList.get(position);
    }

    /**
     * 获取item项的ID
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 填充item项视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_safe, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the entry's icon URL into the ImageView asynchronously, so the image can
        // appear after the row has been returned.
        Glide.with(mContext).load(vList.get(position).getIconUrl()).into(viewHolder.imgSafe);
        viewHolder.tvSafeName.setText(CommonUtils.setNull2Empty(vList.get(position).getConfigName()));
        // The listener is replaced on every bind because rows are recycled. It captures position
        // and reads vList again at click time, and an empty link makes the click do nothing.
        viewHolder.llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!vList.get(position).getLinkUrL().isEmpty()) {
                    Intent intent = new Intent(mContext, SafeMoreActivity.class);
                    intent.putExtra("common_url", vList.get(position).getLinkUrL());
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.img_safe)    ImageView imgSafe;
        @Bind(R.id.tv_safe_name)    TextView  tvSafeName;
        @Bind(R.id.ll_item)    LinearLayout  llitem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
