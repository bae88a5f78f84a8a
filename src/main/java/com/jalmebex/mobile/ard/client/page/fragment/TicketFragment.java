/*
 * Shows one type of the user's coupons as a paged, pull-to-refresh list. The coupon type comes in
 * through the constructor, is kept in the fragment arguments, is read back in initViews, and is
 * sent with pageSize and pageNum in each requestTickets call. onRequestSuccess matches the
 * callback url against the MD5 of each service URL, either appending a ticket page or handling an
 * exchange reply. A local broadcast of a successful exchange reloads the list when its coupon type
 * fits this tab; bindListener registers that receiver and onDestroyView unregisters it.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.TicketResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Ticket;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TicketFragment extends AppBaseFragment implements IReceiverListener, LoadingView.LoadingRefreshLister {

	private ListView listView;
	private TicketAdapter adapter;
	private int pageSize = 10;// 分页大小
	/**
	 * Starts at 1 and advances only on a code-0 ticket page, so a rejected page is requested again
	 * with the same number.
	 */
	int pageNum = 1;// 分页页码
	boolean hasMore = true;
	private Handler handler = new Handler();

	PullToRefreshListView refreshList;
	View emptyView;

	ArrayList<Ticket> ticketList = new ArrayList<Ticket>();
	private UIBroadcastReceiver receiver = new UIBroadcastReceiver(TicketFragment.this);
	private LocalBroadcastManager broadcastManager = null;

	/**
	 * 卡券类型："1" 或 "2"
	 */
	String ticketType;

	/**
	 * 卡券类型
	 * 
	 * @param ticketType
	 *            "1" 或 "2"
	 */
	public TicketFragment(String ticketType) {
		// Storing the type in arguments lets an instance rebuilt through the no-argument
		// constructor recover it in initViews.
		this.ticketType = ticketType;
		Bundle args = new Bundle();
		args.putString("ticketType", ticketType);
		setArguments(args);
	}

	/**
	 * 系统重建页面时使用，卡券类型取自 arguments
	 */
	public TicketFragment() {
	}

	/*
	 * 初始化列表为空时显示的视图
	 */
	private void initEmptyView(View view) {
		emptyView = view.findViewById(R.id.view_empty);
		TextView tipView = (TextView) view.findViewById(R.id.tv_tip);
		Button btn = (Button) view.findViewById(R.id.btn_empty);
		btn.setVisibility(View.GONE);
		tipView.setText("暂无记录");
	}

	/*
	 * 发起卡券分页请求
	 */
	final void requestTickets() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageSize", pageSize + "");
		params.put("pageNum", pageNum + "");
		params.put("ticketType", ticketType);
		sendPostGsonRequest("https://app.example/service/myTicket", mApplication.getToken(), params, TicketResVo.class);
	}

	/*
	 * 延迟100毫秒投递任务
	 */
	final void scheduleRefresh() {
		handler.postDelayed(new TicketLoadTask(TicketFragment.this), 100);
	}

	/*
	 * 初始化并关联视图
	 */
	@Override
	public void initViews(Context ctx, View view) {
		// Both constructors end up with the type read from arguments, which must hold ticketType
		// by this point.
		ticketType = getArguments().getString("ticketType");
		refreshList = (PullToRefreshListView) view.findViewById(R.id.list_ticket);
		refreshList.setMode(Mode.BOTH);
		listView = refreshList.getRefreshableView();
		adapter = new TicketAdapter(TicketFragment.this);
		listView.setAdapter(adapter);
		initEmptyView(view);
	}

	@Override
	public void onRequestFail(String url, Exception error) {
		super.onRequestFail(url, error);
		scheduleRefresh();
	}

	@Override
	public void onRequestSuccess(String url, Object obj) {
		super.onRequestSuccess(url, obj);
		// This runs for every successful reply, exchange replies included, before the url is
		// checked.
		scheduleRefresh();
		if (EncryptUtil.MD5("https://app.example/service/myTicket").equals(url)) {
			TicketResVo vo = (TicketResVo) obj;
			if (vo.getCode() == 0) {
				// The empty view is attached only after the first good page, so the empty tip
				// stays hidden while that page loads.
				if (listView.getEmptyView() == null) {
					listView.setEmptyView(emptyView);
				}
				if (pageNum == 1) {
					ticketList.clear();
				}
				pageNum++;
				ticketList.addAll(vo.getScoreList());
				adapter.notifyDataSetChanged();
				// With pageSize 10, a 10-row page keeps hasMore true and a 6-row page sets it
				// false.
				if (vo.getScoreList().size() < pageSize) {
					hasMore = false;
				}
			} else {
				showShortToast(vo.getMessage());
			}
		} else if (EncryptUtil.MD5("https://app.example/service/exchange").equals(url)) {
			// The progress dialog closes whatever the code. On code 0 a toast confirms the
			// exchange and a reload is posted 100 ms later.
			closeProgress();
			DataEntity vo = (DataEntity) obj;
			if (vo.getCode() == 0) {
				showShortToast("兑换成功");
				refreshTickets();
			} else {
				showShortToast(vo.getMessage());
			}
		}
	}

	@Override
	public void initData() {
		if (!CommonUtils.isNetworkAvailable(getActivity())) {
			showErr();
		} else {
			requestTickets();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_ticket;
	}

	public void refreshTickets() {
		if (handler != null) {
			// The reload task is posted 100 ms later instead of reloading inside the current
			// callback.
			handler.postDelayed(new TicketReloadTask(TicketFragment.this), 100);
		}
	}

	@Override
	public void bindListener() {
		mLoadingView.setRefreshListener(this);
		refreshList.setOnRefreshListener(new TicketRefreshListener(TicketFragment.this));
		// 接受广播消息实现刷新
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Local broadcasts stay within the app process, and this filter passes only the
		// exchange-success action.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tzb.mobile.ticket.ex.success");
		broadcastManager.registerReceiver(receiver, filter);
	}

	@Override
	public void doRefresh() {
		initData();
	}

	@Override
	public void onDestroyView() {
		// This pairs with the registration in bindListener so no callback reaches the fragment
		// after its view is gone. bindListener must have run first, or broadcastManager is still
		// null.
		broadcastManager.unregisterReceiver(receiver);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TicketFragment");
	}

	@Override
	public void onReceiverCallback(Intent intent) {
		if ("com.tzb.mobile.ticket.ex.success".equals(intent.getAction())) {
			String tckType = intent.getStringExtra("couponType");
			// Tab type "1" reloads for coupon types "1" and "2", and tab type "2" only for "3". A
			// broadcast with couponType "3" reloads only the type-"2" tab; any other combination
			// is ignored.
			if ("1".equals(ticketType)) {
				if ("1".equals(tckType) || "2".equals(tckType)) {
					refreshTickets();
				}
			} else if ("2".equals(ticketType)) {
				if ("3".equals(tckType)) {
					refreshTickets();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TicketFragment");
	}
}
