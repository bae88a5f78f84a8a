/*
 * Shows the extra-interest rules as rows. Each row has an investment amount range and the added
 * rate. For each ExtraInterest, getView turns the minimum and maximum amounts into a range text
 * using 亿, 千万 or 万 units, and shows the extra interest as a percent with a plus sign. setList must
 * be called before the list queries the adapter.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.ExtraInterest;

import java.text.DecimalFormat;
import java.util.List;

public class RateRulesListAdapter extends BaseAdapter {
	// //////////////////////////////////////////////
	// ////////// properties
	// //////////////////////////////////////////////
	private Context mContext;
	private List<ExtraInterest> mList;
	/**
	 * Has no grouping and drops trailing zeros, so 1.50 prints as "1.5" and 5.0 prints as "5".
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("######.##");

	// //////////////////////////////////////////////
	// ////////// constructor
	// //////////////////////////////////////////////
	public RateRulesListAdapter(Context context) {
		this.mContext = context;
	}

	// //////////////////////////////////////////////
	// ////////// setter&getter
	// //////////////////////////////////////////////
	public void setList(List<ExtraInterest> list) {
		// Stores the reference only. Calling notifyDataSetChanged is left to the caller.
		this.mList = list;
	}

	// //////////////////////////////////////////////
	// ////////// override methods
	// //////////////////////////////////////////////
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
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		ViewHoler viewHoler = null;
		if (convertView == null) {
			viewHoler = new ViewHoler();
			convertView = mInflater.inflate(R.layout.listitem_raterules, null);
			viewHoler.tv_raterules_range = (TextView) convertView
					.findViewById(R.id.tv_raterules_range);
			viewHoler.tv_raterules_add = (TextView) convertView
					.findViewById(R.id.tv_raterules_add);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		ExtraInterest mExtraInterest = mList.get(position);
		String mMinRaiseStr = "";
		// The minimum is unboxed, so it must not be null. Any positive amount under 10,000,000 is
		// shown in 万, so 5,000 becomes "0.5万元" and 50,000 becomes "5万元". 50,000,000 becomes
		// "5千万元", and 0 becomes "0元".
		Double mMinRaise = mExtraInterest.getMinRaise();
		if (mMinRaise >= 100000000.0) {
			mMinRaiseStr = mDecimalFormat.format(mMinRaise / 100000000.0) + "亿元";
		} else if (mMinRaise >= 10000000) {
			mMinRaiseStr = mDecimalFormat.format(mMinRaise / 10000000.0)
					+ "千万元";
		} else if (mMinRaise > 0) {
			mMinRaiseStr = mDecimalFormat.format(mMinRaise / 10000.0) + "万元";
		} else {
			mMinRaiseStr = mDecimalFormat.format(mMinRaise) + "元";
		}

		// A null maximum means the range has no upper bound and reads "以上". Otherwise the same
		// unit rules give a "~" suffix.
		String mMaxRaiseStr = "以上";
		Double mMaxRaise = mExtraInterest.getMaxRaise();
		if (mMaxRaise != null) {
			if (mMaxRaise >= 100000000.0) {
				mMaxRaiseStr = "~" + mDecimalFormat.format(mMaxRaise/ 100000000.0) + "亿元";
			} else if (mMaxRaise >= 10000000) {
				mMaxRaiseStr = "~" + mDecimalFormat.format(mMaxRaise/ 10000000.0) + "千万元";
			} else if (mMaxRaise > 0) {
				mMaxRaiseStr = "~" + mDecimalFormat.format(mMaxRaise/ 10000.0) + "万元";
			} else {
				mMaxRaiseStr = "~" + mDecimalFormat.format(mMaxRaise) + "元";
			}
		}
		// For example, a minimum of 50,000 and a maximum of 100,000 give "单笔投资金额5万元~10万元".
		viewHoler.tv_raterules_range.setText("单笔投资金额" + mMinRaiseStr
				+ mMaxRaiseStr);
		// The fraction is scaled to a percent, so 0.005 shows as "+0.5%". The pattern groups
		// thousands and keeps up to two decimals.
		viewHoler.tv_raterules_add.setText("+"
				+ new DecimalFormat("###,###.##").format(mExtraInterest
						.getExtraInterest() * 100) + "%");
		return convertView;
	}

	// ////////////////////
	// ViewHolder class
	// ////////////////////
	private static class ViewHoler {
		private TextView tv_raterules_range, tv_raterules_add;
	}
}
