/*
 * Shows a list of coupons, one reusable row per coupon, and lets the caller mark one of them as
 * chosen. getView fills a recycled or newly inflated row with the coupon's amount, instruction,
 * expiry and type name. It then colours the row's pieces according to the coupon type. The only
 * state shared between calls is selectPos. setSelected sets it from a ticket id and redraws the
 * list, and getView checks only the row at that position.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.client.model.res.ConfirmInvestResVo;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ConfirmInvestResVo.ResultListBean> lvCoupon;
    /**
     * Index of the selected row in lvCoupon, or -1 when no coupon has been matched yet.
     */
    private int selectPos = -1;

    public CouponListAdapter(Context context, List<ConfirmInvestResVo.ResultListBean> coupon) {
        mContext = context;
        lvCoupon = coupon;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of an exception.
        return lvCoupon == null ? 0 : lvCoupon.size();
    }

    @Override
    public Object getItem(int position) {
        return lvCoupon.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHoler;
        // Inflates and binds a row only when there is no recycled view. Otherwise it reuses the
        // holder stored in the view's tag, so every field below must be set again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_coupon, null);
            viewHoler = new ViewHolder(convertView);
            convertView.setTag(viewHoler);
        } else
            viewHoler = (ViewHolder) convertView.getTag();
        ConfirmInvestResVo.ResultListBean ct_data = lvCoupon.get(position);
        viewHoler.textView3.setText(CommonUtils.setNull2Empty("¥" + ct_data.getTicketAmount()));
        viewHoler.textView5.setText(CommonUtils.setNull2Empty(ct_data.getActivityInstruction()));
        // The expiry value goes through Long.valueOf before DateUtils formats it, so it has to
        // hold a numeric long, for example epoch milliseconds.
        viewHoler.textTime.setText(DateUtils.transferLongToDate(Long.valueOf(ct_data.getCouponExpiryDate())));
        viewHoler.textView7.setText(CommonUtils.setNull2Empty(ct_data.getCouponTypeName()));
        Log.e("TAG", "check:" + ct_data.getChecked());
        // The check state comes only from selectPos. The item's own checked flag is logged but
        // never applied, so a recycled row is always reset to checked or unchecked.
        viewHoler.btnSelect.setChecked(position == selectPos);

        // Types 1, 2 and 3 each choose a matching set of five backgrounds. Any other type sets
        // none, so the row keeps whatever backgrounds its recycled view last had.
        switch (ct_data.getType()) {
            case 1:
                viewHoler.textView4.setBackgroundResource(R.drawable.bg_deduct_left);
                viewHoler.llcoupon.setBackgroundResource(R.drawable.bg_deduct);
                viewHoler.textView6.setBackgroundResource(R.drawable.bg_deduct_mid);
                viewHoler.textView7.setBackgroundResource(R.drawable.bg_deduct);
                viewHoler.textView8.setBackgroundResource(R.drawable.bg_deduct_right);
                break;
            case 2:
                viewHoler.textView4.setBackgroundResource(R.drawable.bg_cash_left);
                viewHoler.llcoupon.setBackgroundResource(R.drawable.bg_cash);
                viewHoler.textView6.setBackgroundResource(R.drawable.bg_cash_mid);
                viewHoler.textView7.setBackgroundResource(R.drawable.bg_cash);
                viewHoler.textView8.setBackgroundResource(R.drawable.bg_cash_right);
                break;
            case 3:
                viewHoler.textView4.setBackgroundResource(R.drawable.bg_less_left);
                viewHoler.llcoupon.setBackgroundResource(R.drawable.bg_less);
                viewHoler.textView6.setBackgroundResource(R.drawable.bg_less_mid);
                viewHoler.textView7.setBackgroundResource(R.drawable.bg_less);
                viewHoler.textView8.setBackgroundResource(R.drawable.bg_less_right);
                break;
        }

        return convertView;
    }

    /**
     * Scans the list in order and keeps the first coupon whose ticket id equals couponId. couponId
     * must be non-null because equals is called on it. If nothing matches, selectPos keeps its
     * previous value. Example: with ticket ids [a, b, c], setSelected("b") sets selectPos to 1. A
     * later setSelected("z") leaves it at 1 and still redraws, because only -1 skips the refresh.
     */
    public void setSelected(String couponId) {
        if (lvCoupon == null) return;
        for (int i = 0; i < lvCoupon.size(); i++) {
            ConfirmInvestResVo.ResultListBean ct_data = lvCoupon.get(i);
            if (couponId.equals(ct_data.getTicketId())) {
                selectPos = i;
                break;
            }
        }
        Log.e("TAG", "selectPos " + selectPos);
        if (selectPos != -1)
            notifyDataSetChanged();
    }

    /**
     * Holds the row's views so that recycled rows skip view lookups. The field names and types
     * must agree with the bind and unbind code in CouponListAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.btn_select)
        CheckBox btnSelect;
        @Bind(R.id.textView6)
        TextView textView6;
        @Bind(R.id.textView7)
        TextView textView7;
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.textView4)
        TextView textView4;
        @Bind(R.id.textView3)
        TextView textView3;
        @Bind(R.id.textView5)
        TextView textView5;
        @Bind(R.id.textIcon)
        TextView textIcon;
        @Bind(R.id.textTime)
        TextView textTime;
        @Bind(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @Bind(R.id.coupon_all)
        RelativeLayout couponall;
        @Bind(R.id.ll_coupon)
        LinearLayout llcoupon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
