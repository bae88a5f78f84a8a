/*
 * Adapter for a list of Coupon rows. The coupon type picks both a label and the colour of the
 * amount background. The amount box gets a three-part styled string: currency sign, amount, then a
 * newline and the type label. setList must be called before the list is shown, because getCount
 * reads mList without a null check.
 */
package com.jalmebex.mobile.ard.client.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.Coupon;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CouponListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Coupon> mList;

	public CouponListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		CouponViewHolder holder;

		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = layoutInflater.inflate(R.layout.view_list_coupon,
					parent, false);
			holder.checkedView = (ImageView) convertView
					.findViewById(R.id.v_checked);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.instructionView = (TextView) convertView
					.findViewById(R.id.tv_instruction);
			holder.expiryView = (TextView) convertView
					.findViewById(R.id.tv_expiry);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		Coupon coupon = mList.get(position);

		String couponType = "";
		// Every branch sets a background, so a recycled row never keeps another coupon's colour.
		// Unknown types get the blue background and an empty label.
		switch (coupon.getType()) {
		case 1:
			couponType = "抵扣券";
			holder.amountView.setBackgroundResource(R.drawable.img_z_mycoupon_red_shadow_bg);
			break;
		case 2:
			couponType = "满减券";
			holder.amountView.setBackgroundResource(R.drawable.img_z_mycoupon_yellow_shadow_bg);
			break;
		case 3:
			couponType = "优惠券";
			holder.amountView.setBackgroundResource(R.drawable.img_z_mycoupon_blue_shadow_bg);
			break;
		default:
			holder.amountView.setBackgroundResource(R.drawable.img_z_mycoupon_blue_shadow_bg);
			break;
		}
		// Grouped with up to two decimals, e.g. 1500 gives "1,500" and 12.5 gives "12.5".
		String amount = new DecimalFormat("###,###.##").format(coupon
				.getTicketAmount()); // 金额
		String couponType2 = "\n" + couponType;
		SpannableString ss = new SpannableString("￥" + amount + couponType2);
		// Span offsets follow the string's parts. For "￥1,500" with type 2 the text is
		// "￥1,500\n满减券": the sign covers 0 to 1, the amount 1 to 6, and the newline with the label
		// 6 to 10. For an unknown type the last span covers only the newline.
		ss.setSpan(new TextAppearanceSpan(mContext,
				R.style.coupon_item_amount_text_style_first), 0, "￥".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(mContext,
				R.style.coupon_item_amount_text_style_second), "￥".length(),
				"￥".length() + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(mContext,
				R.style.coupon_item_amount_text_style_third), "￥".length()
				+ amount.length(), "￥".length() + amount.length()
				+ couponType2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.amountView.setText(ss, TextView.BufferType.SPANNABLE);

		// With no activity instruction the type label is shown instead, which is empty for unknown
		// types.
		String instruction = coupon.getActivityInstruction() != null ? coupon
				.getActivityInstruction() : couponType; // 说明
		holder.instructionView.setText(instruction);
		long expiry = coupon.getCouponExpiryDate();
		// getCouponExpiryDate is an epoch time in milliseconds, shown as a date in the device's
		// time zone.
		String formatExpiry = new SimpleDateFormat("yyyy-MM-dd", Locale
				.getDefault()).format(expiry); // 有效期
		holder.expiryView.setText("有效期至" + formatExpiry);

		// Both states set an image, so a recycled row shows this coupon's check mark and not the
		// last one's.
		if (coupon.getIsChecked()) {
			holder.checkedView.setImageResource(R.drawable.ic_checked);
		} else {
			holder.checkedView.setImageResource(R.drawable.ic_unchecked);
		}
		return convertView;
	}

	public void setList(List<Coupon> list) {
		mList = list;
	}
}
