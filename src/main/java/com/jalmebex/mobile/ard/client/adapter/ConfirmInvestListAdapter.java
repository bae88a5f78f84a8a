/*
 * Adapter for a list of PayBack repayment rows showing period, date, principal, interest and
 * total. setList must be called before the list is shown, because getCount reads mList without a
 * null check. Every row reports itself disabled, so rows show data but cannot be selected.
 */
package com.jalmebex.mobile.ard.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.PayBack;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class ConfirmInvestListAdapter extends BaseAdapter {
	private Context mContetx;
	private List<PayBack> mList;

	public ConfirmInvestListAdapter(Context context) {
		mContetx = context;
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
	public boolean isEnabled(int position) {
		// False for all positions, so the list ignores taps and selection on these rows.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContetx);
		ConfirmInvestViewHolder holder;
		if (convertView == null) {
			holder = new ConfirmInvestViewHolder();
			convertView = layoutInflater
					.inflate(R.layout.view_list_confirm_invest, null);
			holder.period = (TextView) convertView
					.findViewById(R.id.tv_period_confirm_invest);
			holder.handTime = (TextView) convertView
					.findViewById(R.id.tv_hand_time_confirm_invest);
			holder.total = (TextView) convertView
					.findViewById(R.id.tv_total_confirm_invest);
			holder.principal = (TextView) convertView
					.findViewById(R.id.tv_principal_confirm_invest);
			holder.interest = (TextView) convertView
					.findViewById(R.id.tv_interest_confirm_invest);
			
			convertView.setTag(holder);
		} else {
			holder = (ConfirmInvestViewHolder) convertView.getTag();
		}

		PayBack payBack = mList.get(position);
		
		Double period = payBack.getPeriod();
		// A negative period marks the row that gets the fixed label instead of a number. Otherwise
		// the "0" pattern prints no decimals, so 3.0 becomes "3".
		if (period<0) {
			holder.period.setText("结本");
		}else {
			holder.period.setText("" + new DecimalFormat("0").format(period));
		}
		
		// Formats the epoch time from getHandTime as a date in the device's time zone.
		holder.handTime.setText("" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(payBack.getHandTime()));
		Double principal_money =  payBack.getPrincipal();
		// Two fixed decimals with no grouping, e.g. 1234.5 becomes "1234.50".
		holder.principal.setText("" + new java.text.DecimalFormat("#######0.00").format(principal_money));
		holder.interest.setText("" + new java.text.DecimalFormat("#######0.00").format(payBack.getInterest()));
		Double totalAmount = payBack.getTotal();
		holder.total.setText("" + new java.text.DecimalFormat("#######0.00").format(totalAmount));
		
		return convertView;
	}

	public void setList(List<PayBack> list) {
		mList = list;
	}
	
}
