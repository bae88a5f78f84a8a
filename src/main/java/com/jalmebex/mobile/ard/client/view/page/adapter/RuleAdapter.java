/*
 * Feeds a list of ExtraInterestListBean tiers to a ListView, one row per tier, showing each tier's
 * investment range in units of 10,000 and its extra interest as a percentage. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag. Every number passes through
 * doubleToString, so trailing zeros are dropped.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.ExtraInterestListBean;

import java.text.DecimalFormat;
import java.util.List;

public class RuleAdapter extends BaseAdapter {


    private List<ExtraInterestListBean> list_lv_raterules;
    private Context mContext;

    public RuleAdapter(Context mContext,List<ExtraInterestListBean> list_lv_raterules) {
        this.mContext = mContext;
        this.list_lv_raterules=list_lv_raterules;
    }


    @Override
    public int getCount() {
        return list_lv_raterules == null ? 0 : list_lv_raterules.size();
    }

    /**
     * 获取item项实例
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return list_lv_raterules.get(position);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.listitem_rule, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView skip inflation and view
            // lookup on later calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExtraInterestListBean resVo = list_lv_raterules.get(position);
        // Every row but the last shows a min to max range, and the last row shows only its minimum
        // with 以上. For example, a middle tier from 50000 to 200000 reads 单笔投资5万元～20万元, and a last
        // tier with minRaise 200000 reads 单笔投资20万元以上.
        if (position < list_lv_raterules.size()-1){
            viewHolder.icon1.setText("单笔投资"+doubleToString(resVo.getMinRaise()/10000.0)+"万元～"+doubleToString(resVo.getMaxRaise()/10000.0)+"万元");
        }else {
            viewHolder.icon1.setText("单笔投资"+doubleToString(resVo.getMinRaise()/10000.0)+"万元以上");
        }
        // extraInterest is a fraction, shown as a percentage with at most two decimals, e.g. 0.02 gives "加息2%".
        viewHolder.rate1.setText("加息"+doubleToString(resVo.getExtraInterest()*100.0)+"%");

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.icon1)   TextView icon1;
        @Bind(R.id.rate1)   TextView rate1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The pattern 0.## keeps at least one integer digit and at most two fraction digits: 1.2345
     * gives 1.23, 3.0 gives 3 and 0.5 gives 0.5.
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.##").format(num);
    }
}
