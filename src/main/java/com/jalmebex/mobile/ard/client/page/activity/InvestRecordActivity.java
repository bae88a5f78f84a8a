/*
 * Shows a project's paged investment records in a pull-to-refresh list, with a header above the
 * rows announcing the first and last investor rewards. initViews finds the views and adds the
 * header, then initData builds the request from the bundle's "id" and starts a refresh. The
 * refresh listener posts a page request, and onResponse or onRequestError updates the list and
 * switches among the list, empty, reload and error layouts. pageNum is shared state: pull-down
 * resets it to 1, pull-up advances it, and a failed page beyond the first rolls it back so the
 * next pull-up asks for the same page again.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.net.api.UrlCodec;
import com.jalmebex.mobile.ard.client.adapter.InvestRecordListAdapter;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.NetworkUtil;
import com.jalmebex.mobile.ard.util.NetworkUtil.netType;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.InvestRecordReqVo;
import com.jalmebex.mobile.ard.vo.res.InvestRecordResVo;
import com.jalmebex.mobile.ard.vo.res.bean.InvestRecord;
import com.jalmebex.mobile.ard.vo.res.bean.InvestReward;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录
 * 
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class InvestRecordActivity extends AppBaseActivity {
	/**
	 * Current page, counted from 1; the refresh listener copies it into request before each post.
	 */
	int pageNum = 1;
	/**
	 * Rows asked for per page; a response with fewer rows than this is treated as the last page.
	 */
	int pageSize = 20;

	private FrameLayout emptyLayout;
	private LinearLayout reloadLayout;
	private LinearLayout loadingLayout;
	private LinearLayout errorLayout;

	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private InvestRecordListAdapter adapter;
	/**
	 * All rows loaded so far across pages; the adapter is given this same list, so clearing or
	 * appending to it and then notifying the adapter changes what is shown.
	 */
	private List<InvestRecord> records;
	/**
	 * Reused for every page request; only its page number changes after initData.
	 */
	InvestRecordReqVo request;

	/**
	 * Reward area in the header; kept hidden until at least one record is on screen.
	 */
	private LinearLayout headerLayout;
	private LinearLayout firstInvestContainer;
	private LinearLayout firstInvestLayout;
	private TextView firstInvestText;
	private LinearLayout lastInvestLayout;
	private TextView lastInvestText;

	@Override
	public void initViews(Context context, View view) {
		emptyLayout = (FrameLayout) this.findViewById(R.id.list_layout_empty);
		reloadLayout = (LinearLayout) findViewById(R.id.list_reload_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.list_loading_layout);
		errorLayout = (LinearLayout) findViewById(R.id.list_exception_layout);
		// Every status layout starts hidden; the response and error handlers choose which one to
		// show.
		this.emptyLayout.setVisibility(View.GONE);
		this.reloadLayout.setVisibility(View.INVISIBLE);
		this.loadingLayout.setVisibility(View.INVISIBLE);
		this.errorLayout.setVisibility(View.INVISIBLE);

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.activity_list_lv);
		listView = pullToRefreshListView.getRefreshableView();
		// setOverScrollMode exists from API 9 (GINGERBREAD); older releases fall back to removing
		// the fading edge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			pullToRefreshListView.getRefreshableView().setOverScrollMode(
					View.OVER_SCROLL_NEVER);
		} else {
			pullToRefreshListView.getRefreshableView().setFadingEdgeLength(0);
		}

		// Header rows inside a ListView need AbsListView layout params, and inflating against the
		// pull-to-refresh wrapper gives params of the wrapper's type, so they are replaced here.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		// 头部
		View header = getLayoutInflater().inflate(
				R.layout.layout_list_header_invest_record, pullToRefreshListView,
				false);
		header.setLayoutParams(lp);
		// Added here, before initData calls setAdapter; older ListView releases reject a header
		// added after the adapter is set.
		listView.addHeaderView(header);
		this.pullToRefreshListView.setVisibility(View.VISIBLE);
		headerLayout = (LinearLayout) header
				.findViewById(R.id.activity_list_rewards_layout);
		headerLayout.setVisibility(View.GONE);
		firstInvestContainer = (LinearLayout)header
				.findViewById(R.id.huodongdan_layout);
		firstInvestLayout = (LinearLayout) header
				.findViewById(R.id.header_reward_single_layout);
		firstInvestText = (TextView) header
				.findViewById(R.id.header_reward_single_content);
		lastInvestLayout = (LinearLayout) header
				.findViewById(R.id.header_reward_top_layout);
		lastInvestText = (TextView) header
				.findViewById(R.id.header_reward_top_content);

	}

	@Override
	public void onNetTypeChanged(netType type) {
		super.onNetTypeChanged(type);
	}

	@Override
	public void onRequestError(String url, Exception e) {
		// Only a failed investment-record request rolls the page back, so a pull-up that fails on
		// page 3 leaves pageNum at 2 and the next pull-up asks for page 3 again.
		if (pageNum > 1 && url.equals(UrlCodec.encode("https://api.example/service/projectInvestRecord"))) {
			pageNum = pageNum - 1;
		}
		adapter.notifyDataSetChanged();
		pullToRefreshListView.onRefreshComplete();
		// Rows already on screen stay visible on failure; with no rows, the list gives way to the
		// empty area with the error layout, whose tap starts a new refresh.
		if (pullToRefreshListView.getVisibility() == View.VISIBLE && records.size() > 0) {
			headerLayout.setVisibility(View.VISIBLE);
			pullToRefreshListView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.INVISIBLE);
			reloadLayout.setVisibility(View.INVISIBLE);
			errorLayout.setVisibility(View.INVISIBLE);
		} else {
			headerLayout.setVisibility(View.GONE);
			pullToRefreshListView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.INVISIBLE);
			reloadLayout.setVisibility(View.INVISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
		}
		hideLoading();
		super.onRequestError(url, e);
	}

	@Override
	public void onResponse(String url, Object response) {
		super.onResponse(url, response);
		if (url.equals(UrlCodec.encode("https://api.example/service/projectInvestRecord"))) {
			// The cast relies on the base class delivering an InvestRecordResVo for this URL.
			InvestRecordResVo vo = (InvestRecordResVo) response;
			// Code 0 is the success path; any other code is handled as a failed page in the
			// default branch.
			switch (vo.getCode()) {
				case 0:
					InvestReward ir_first = vo.getFirstInvest();
					InvestReward ir_last = vo.getLastInvest();
					if (ir_first != null) {
						String first_mobile = ir_first.getMobile();
						String first_couponTypeName = ir_first.getCouponTypeName();
						double first_couponValue = ir_first.getCouponValue();
						// The banner shows only when the value is positive and both mobile and
						// coupon name are present; otherwise it is hidden, as it is when no
						// first-invest entry comes back.
						if (first_couponValue <= 0 || StringUtil.isEmpty(first_mobile)
								|| StringUtil.isEmpty(first_couponTypeName)) {
							firstInvestLayout.setVisibility(View.GONE);
						} else {
							// Characters 3 to 6 of the mobile become asterisks, so 12345678901
							// shows as 123****8901; the mobile needs at least 3 characters or
							// replace throws. The amount keeps up to two decimals with grouping:
							// 12345.678 formats as 12,345.68 and 5.0 as 5.
							StringBuffer MobileBuffer = new StringBuffer(first_mobile);
							String text = "恭喜"
									+ MobileBuffer.replace(3, 7, "****")
									+ "摘得头彩，奖励"
									+ new DecimalFormat("###,###.##")
											.format(first_couponValue) + "元"
									+ first_couponTypeName;
							firstInvestText.setText(text);
							firstInvestLayout.setVisibility(View.VISIBLE);
						}
					} else {
						firstInvestLayout.setVisibility(View.GONE);
					}
					if (ir_last != null) {
						String last_mobile = ir_last.getMobile();
						String last_couponTypeName = ir_last.getCouponTypeName();
						double last_couponValue = ir_last.getCouponValue();
						// Same rules and masking as the first-invest banner, with different
						// wording.
						if (last_couponValue <= 0 || StringUtil.isEmpty(last_mobile)
								|| StringUtil.isEmpty(last_couponTypeName)) {
							lastInvestLayout.setVisibility(View.GONE);
						} else {
							StringBuffer MobileBuffer = new StringBuffer(last_mobile);

							String text = "恭喜"
									+ MobileBuffer.replace(3, 7, "****")
									+ "一锤定音，奖励"
									+ new DecimalFormat("###,###.##")
											.format(last_couponValue) + "元"
									+ last_couponTypeName;
							lastInvestText.setText(text);
							lastInvestLayout.setVisibility(View.VISIBLE);
						}
					} else {
						lastInvestLayout.setVisibility(View.GONE);
					}
					// Page 1 replaces the accumulated rows, so a pull-down refresh drops older
					// pages; later pages append.
					if (pageNum == 1) {
						records.clear();
					}
					List<InvestRecord> investList = vo.getInvestList();
					// Assumes the response carries a non-null list, which may be empty.
					for (int i = 0; i < investList.size(); i++) {
						records.add(investList.get(i));
					}
					adapter.setList(records);
					adapter.notifyDataSetChanged();
					pullToRefreshListView.onRefreshComplete();
					// This compares this page's rows. A page of fewer than 20 rows allows
					// pull-down only, and a full page also enables pull-up.
					if (investList.size() < pageSize) {
						pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
					} else {
						pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
					}
					// No rows at all: show the empty area with the reload layout rather than the
					// error layout.
					if (records.size() <= 0) {
						headerLayout.setVisibility(View.GONE);
						pullToRefreshListView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						loadingLayout.setVisibility(View.INVISIBLE);
						reloadLayout.setVisibility(View.VISIBLE);
						errorLayout.setVisibility(View.INVISIBLE);
					} else {
						// List visibility is checked because an earlier failure may have hidden
						// it; in that case the rows stay hidden behind the error layout until the
						// user taps it.
						if (pullToRefreshListView.getVisibility() == View.VISIBLE) {
							headerLayout.setVisibility(View.VISIBLE);
							pullToRefreshListView.setVisibility(View.VISIBLE);
							emptyLayout.setVisibility(View.GONE);
							loadingLayout.setVisibility(View.INVISIBLE);
							reloadLayout.setVisibility(View.INVISIBLE);
							errorLayout.setVisibility(View.INVISIBLE);
						} else {
							headerLayout.setVisibility(View.GONE);
							pullToRefreshListView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							loadingLayout.setVisibility(View.INVISIBLE);
							reloadLayout.setVisibility(View.INVISIBLE);
							errorLayout.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					// A server-side failure rolls back a pull-up the same way as a request error;
					// unlike onRequestError, this branch leaves headerLayout as it is.
					if (pageNum > 1) {
						pageNum = pageNum - 1;
					}
					adapter.notifyDataSetChanged();
					pullToRefreshListView.onRefreshComplete();
					if (pullToRefreshListView.getVisibility() == View.VISIBLE && records.size() > 0) {
						pullToRefreshListView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						loadingLayout.setVisibility(View.INVISIBLE);
						reloadLayout.setVisibility(View.INVISIBLE);
						errorLayout.setVisibility(View.INVISIBLE);
					} else {
						pullToRefreshListView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						loadingLayout.setVisibility(View.INVISIBLE);
						reloadLayout.setVisibility(View.INVISIBLE);
						errorLayout.setVisibility(View.VISIBLE);
					}
					hideLoading();
					// The server's message is shown to the user as the failure reason.
					showToast(vo.getMessage());
					break;
			}
		}
	}

	@Override
	public void onRefreshDone() {
		super.onRefreshDone();
		// Ends the pull animation and the loading indicator whenever the base class reports a
		// finished refresh.
		pullToRefreshListView.onRefreshComplete();
		hideLoading();
	}

	@Override
	public void initData() {
		request = new InvestRecordReqVo();
		// The project id comes from the launching bundle under "id"; this method uses
		// pullToRefreshListView, so initViews must run first.
		request.setProjectId(bundle.getString("id"));
		request.setPageNum(pageNum);
		request.setPageSize(pageSize);
		adapter = new InvestRecordListAdapter(this);
		records = new ArrayList<InvestRecord>();
		adapter.setList(records);
		pullToRefreshListView.setAdapter(adapter);
		// Only pull-down is allowed until a full first page arrives, so pull-up cannot ask for
		// page 2 before page 1 loads.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		pullToRefreshListView.startRefreshing();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	protected void setupTitle() {
		super.setupTitle();
		this.titleText.setText("投资记录");
	}

	@Override
	public void bindListeners() {
		this.reloadLayout.setOnClickListener(this);
		this.errorLayout.setOnClickListener(this);
		this.pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Without a network the request is skipped and pageNum is left unchanged.
						if (!NetworkUtil.isNetworkAvailable(InvestRecordActivity.this)) {
							showToast("当前网络不可用，请检查网络设置");
							hideLoading();
							return;
						}
						// Resetting to 1 makes onResponse clear the old rows before adding the new
						// page.
						pageNum = 1;
						request.setPageNum(pageNum);
						postRequest("/service/projectInvestRecord", request);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						if (!NetworkUtil.isNetworkAvailable(InvestRecordActivity.this)) {
							showToast("当前网络不可用，请检查网络设置");
							hideLoading();
							return;
						}
						// Incremented before sending; onRequestError or a non-zero code undoes
						// this if the page fails.
						pageNum = pageNum + 1;
						request.setPageNum(pageNum);
						postRequest("/service/projectInvestRecord", request);
					}
				});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtil reports as too fast are ignored, including the base class's own
		// click handling.
		if (!ClickUtil.isFastClick()) {
			super.onClick(v);
			switch (v.getId()) {
			// Reload and error taps both hide every status layout, bring the list back, reset to
			// pull-down only and start a refresh.
			case R.id.list_reload_layout:
				headerLayout.setVisibility(View.GONE);
				pullToRefreshListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.INVISIBLE);
				reloadLayout.setVisibility(View.INVISIBLE);
				errorLayout.setVisibility(View.INVISIBLE);
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				pullToRefreshListView.startRefreshing();
				break;
			case R.id.list_exception_layout:
				headerLayout.setVisibility(View.GONE);
				pullToRefreshListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.INVISIBLE);
				loadingLayout.setVisibility(View.INVISIBLE);
				errorLayout.setVisibility(View.INVISIBLE);
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				pullToRefreshListView.startRefreshing();
				break;
			default:
				break;
			}
		}
	}
}
