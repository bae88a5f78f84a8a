/*
 * Adapts a list of Project beans into rows of the project list, one inflated listitem_pjtlist view
 * per row, reused through a ViewHoler stored as the row's tag. The owner must call setList before
 * the list asks for rows, and may set a current time that stays available to row widgets through
 * getCurTime. getView fills each row from its Project: the name, the term, the size or the amount
 * still open, the rate text and the flag icons. It then hands this adapter, the position and the
 * round progress bar to the row's PjtListTimeView.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.PjtListTimeView;
import com.jalmebex.mobile.ard.client.view.widget.RoundProgressBar;
import com.jalmebex.mobile.ard.vo.res.bean.Project;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Lint's InflateParams warning is suppressed because rows are inflated with a null parent.
 * TargetApi(9) matches the RoundingMode call, which runs only on API 9 and later.
 */
@SuppressLint("InflateParams")
@TargetApi(9)
public class ProjectListAdapter extends BaseAdapter {
	// //////////////////////////////////////////////
	// ////////// properties
	// //////////////////////////////////////////////
	private Context mContext;
	/**
	 * Backing rows. It must be non-null once the list queries the adapter, because getCount and
	 * getItem dereference it directly.
	 */
	private List<Project> mList;
	/**
	 * Kept only so it can be read back through getCurTime. Nothing in this class uses it itself.
	 */
	private Date mCurTime;

	// //////////////////////////////////////////////
	// ////////// constructor
	// //////////////////////////////////////////////
	public ProjectListAdapter(Context context) {
		this.mContext = context;
	}

	// //////////////////////////////////////////////
	// ////////// setter&getter
	// //////////////////////////////////////////////
	public Context getContext() {
		return mContext;
	}

	/**
	 * Replaces the reference without calling notifyDataSetChanged, so the caller must refresh the
	 * list itself.
	 */
	public void setList(List<Project> list) {
		this.mList = list;
	}

	public List<Project> getList() {
		return mList;
	}

	public void setCurTime(Date curTime) {
		this.mCurTime = curTime;
	}

	public Date getCurTime() {
		return mCurTime;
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
		// Row ids are just positions, so an id does not follow a project when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		ViewHoler viewHoler = null;
		// Finds every child view once per new row and caches it in the tag. Recycled rows skip the
		// findViewById calls.
		if (convertView == null) {
			viewHoler = new ViewHoler();
			convertView = mInflater.inflate(R.layout.listitem_pjtlist, null);
			viewHoler.round_progress = (RoundProgressBar) convertView
					.findViewById(R.id.round_progress);
			viewHoler.tv_progress = (PjtListTimeView) convertView
					.findViewById(R.id.tv_progress);
			viewHoler.tv_project_name = (TextView) convertView
					.findViewById(R.id.tv_project_name);
			viewHoler.icon_pay = (ImageView) convertView
					.findViewById(R.id.icon_pay);
			viewHoler.icon_bet = (ImageView) convertView
					.findViewById(R.id.icon_bet);
			viewHoler.icon_protect = (ImageView) convertView
					.findViewById(R.id.icon_protect);
			viewHoler.tv_project_timelimit = (TextView) convertView
					.findViewById(R.id.tv_project_timelimit);
			viewHoler.tv_project_sumable = (TextView) convertView
					.findViewById(R.id.tv_project_sumable);
			viewHoler.tv_project_sumable_title = (TextView) convertView
					.findViewById(R.id.tv_project_sumable_title);
			viewHoler.tv_rate_showrate = (TextView) convertView
					.findViewById(R.id.tv_rate_showrate);
			viewHoler.tv_baiadd = (TextView) convertView
					.findViewById(R.id.tv_baiadd);
			viewHoler.tv_showrate = (TextView) convertView
					.findViewById(R.id.tv_showrate);
			viewHoler.tv_bai = (TextView) convertView
					.findViewById(R.id.tv_bai);
			viewHoler.iv_project_interest = (ImageView) convertView
					.findViewById(R.id.iv_project_interest);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		// Every branch below sets text or visibility on each view it touches. A recycled row
		// therefore never shows state left from the project it showed before.
		final Project mProject = mList.get(position);
		//判断是否有加息
		switch (mProject.getRaiseRate()) {
		// Only a raise rate of exactly 1 shows the interest icon. INVISIBLE keeps its space, so
		// the layout does not shift between rows.
		case 1:
			viewHoler.iv_project_interest.setVisibility(View.VISIBLE);
			break;

		default:
			viewHoler.iv_project_interest.setVisibility(View.INVISIBLE);
			break;
		}
		//项目名称
		viewHoler.tv_project_name
				.setText(StringEscapeUtils.unescapeHtml4(mProject
						.getProjectName()));
		//项目期限
		viewHoler.tv_project_timelimit.setText(mProject.getPeroid()
				+ (mProject.getType() == 3 ? "个月" : "天"));
		//项目类型不是30时显示融资规模
		if(mProject.getProjectType() != 30){
			// Picks the unit by size and divides to match. For example, 250,000,000 gives
			// "2.50亿元", 35,000 gives "3.50万元" and 8,000 gives "8,000.00元". The value is unboxed,
			// so getRaiseAmount must not return null.
			viewHoler.tv_project_sumable_title.setText("规模");
			Double raiseMoney = mProject.getRaiseAmount();
			if(raiseMoney >= 100000000.0){
				viewHoler.tv_project_sumable
				.setText(new DecimalFormat("###,##0.00").format(raiseMoney/100000000.0)+"亿元");
			}else if (raiseMoney >= 10000.0) {
				viewHoler.tv_project_sumable
						.setText(new DecimalFormat("###,##0.00").format(raiseMoney/10000.0)+"万元");
			}else{
				viewHoler.tv_project_sumable
				.setText(new DecimalFormat("###,##0.00").format(raiseMoney)+"元");
			}
		}else if(mProject.getProjectType() == 30){
			// Type 30 uses the same unit thresholds, but applied to the money still open for
			// investment instead of the total size.
			viewHoler.tv_project_sumable_title.setText("可投金额");
			Double unRaiseMoney = mProject.getUnRaiseMoney();
			if(unRaiseMoney >= 100000000.0){
				viewHoler.tv_project_sumable
				.setText(new DecimalFormat("###,##0.00").format(unRaiseMoney/100000000.0)+"亿元");
			}else if (unRaiseMoney >= 10000.0) {
				viewHoler.tv_project_sumable
						.setText(new DecimalFormat("###,##0.00").format(unRaiseMoney/10000.0)+"万元");
			}else{
				viewHoler.tv_project_sumable
				.setText(new DecimalFormat("###,##0.00").format(unRaiseMoney)+"元");
			}
		}
		// A shared formatter for the rate texts. It keeps at most two decimals, and grouping size
		// 0 means no separators are added.
		DecimalFormat f = new DecimalFormat();
	    f.setMaximumFractionDigits(2); 
	    
	    f.setGroupingSize(0);
	    if(Build.VERSION.SDK_INT >= 9) {
            // FLOOR truncates rather than rounds, so 8.567 shows as "8.56" and a rate never
            // appears higher than it is.
            f.setRoundingMode(RoundingMode.FLOOR);  
	    }
		// With no show rate, the whole rate is shown as a percent. BigDecimal.valueOf uses the
		// double's decimal string, so 0.07 becomes "7" and not 7.000000000000001.
		if (mProject.getShow_rate() == null || mProject.getShow_rate() <= 0) {
			viewHoler.tv_rate_showrate.setText(f.format(BigDecimal.valueOf(mProject.getRate()).multiply(BigDecimal.valueOf(100))));
			viewHoler.tv_rate_showrate.setVisibility(View.VISIBLE);
			viewHoler.tv_baiadd.setVisibility(View.GONE);
			viewHoler.tv_showrate.setVisibility(View.GONE);
			viewHoler.tv_bai.setVisibility(View.VISIBLE);
		}else{
			// Splits the rate into a base and an added part. For example, rate 0.10 and show_rate
			// 0.08 give "8" in tv_rate_showrate and "2" in tv_showrate, with the plus sign view
			// shown between them.
			viewHoler.tv_showrate.setText(f.format(BigDecimal.valueOf(mProject.getRate()).subtract(BigDecimal.valueOf(mProject.getShow_rate())).multiply(BigDecimal.valueOf(100))));
			viewHoler.tv_rate_showrate.setText(f.format(BigDecimal.valueOf(mProject.getShow_rate()).multiply(BigDecimal.valueOf(100))));
			viewHoler.tv_rate_showrate.setVisibility(View.VISIBLE);
			viewHoler.tv_baiadd.setVisibility(View.VISIBLE);
			viewHoler.tv_showrate.setVisibility(View.VISIBLE);
			viewHoler.tv_bai.setVisibility(View.VISIBLE);
		}
		// For the flags read by getBao, getPei and getYa, a value of 0 hides the icon (GONE, so it
		// frees its space) and any other value shows it.
		switch (mProject.getBao()) {
		case 0:
			viewHoler.icon_protect.setVisibility(View.GONE);
			break;

		default:
			viewHoler.icon_protect.setVisibility(View.VISIBLE);
			break;
		}
		switch (mProject.getPei()) {
		case 0:
			viewHoler.icon_pay.setVisibility(View.GONE);
			break;

		default:
			viewHoler.icon_pay.setVisibility(View.VISIBLE);
			break;
		}
		switch (mProject.getYa()) {
		case 0:
			viewHoler.icon_bet.setVisibility(View.GONE);
			break;

		default:
			viewHoler.icon_bet.setVisibility(View.VISIBLE);
			break;
		}
		// Runs last so the time view sees a row whose other fields are already filled.
		viewHoler.tv_progress.refresh(this, position, viewHoler.round_progress);
		return convertView;
	}

	// ////////////////////
	// ViewHolder class
	// ////////////////////
	private static class ViewHoler {
		public RoundProgressBar round_progress;
		public PjtListTimeView tv_progress;
		private TextView tv_project_name, tv_project_sumable,
				tv_project_sumable_title, tv_project_timelimit, tv_rate_showrate, tv_baiadd,tv_showrate, tv_bai;
		private ImageView icon_pay, icon_bet, icon_protect, iv_project_interest;
	}

}
