/*
 * Shows the user's borrowing projects as a paged pull-to-refresh list loaded from the borrowing
 * service. initView builds the list and its empty view, and initListeners wires the refresh
 * listener, row clicks and a local repay-success receiver. loadData and onReload request the
 * current pageNum. onRequestSuccess merges that page into items, advances pageNum and clears
 * hasMore on a short page, and both response callbacks post a delayed stop task. A repay-success
 * broadcast posts a delayed reload task, and tapping a row opens BorrowDetailActivity with that
 * row's project id.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.page.activity.BorrowDetailActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.MyLoanBorrowResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Borrowing;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @描述 我的借款 借款项目Fragment
 */
public final class MyLoanBorrowingFragment extends AppBaseFragment implements AdapterView.OnItemClickListener, IReceiverListener, RefreshListener {

    PullToRefreshListView refreshListView;
    private ListView listView;
    private BorrowingAdapter adapter;
    /**
     * Rows asked for per request, and also the threshold in onRequestSuccess below which hasMore
     * is cleared.
     */
    private int pageSize = 10;
    /**
     * 1-based page to request next; a response while this is 1 replaces items, and each successful
     * response adds one.
     */
    int pageNum = 1;
    /**
     * Starts true and is only ever set false, when a page comes back with fewer than pageSize
     * rows.
     */
    boolean hasMore = true;
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the fragment, so the
     * delayed tasks posted below run there.
     */
    private Handler handler = new Handler();
    /**
     * Rows behind the list; onItemClick indexes into it by row id.
     */
    ArrayList<Borrowing> items = new ArrayList<>();
    View emptyView;
    // 还款成功更新项目
    private UIBroadcastReceiver repayReceiver = new UIBroadcastReceiver(this);
    private LocalBroadcastManager broadcastManager = null;

    /**
     * Hides the action button of the shared no-data layout and sets its text; the layout is held
     * in emptyView until onRequestSuccess attaches it.
     */
    private void initEmptyView(View root) {
        emptyView = root.findViewById(R.id.layoutNoData);
        View button = root.findViewById(R.id.btnAct);
        button.setVisibility(View.GONE);
        TextView emptyText = (TextView) root.findViewById(R.id.emptyText);
        emptyText.setText("暂无记录");
    }

    /**
     * Page size and number are sent as strings together with the app token, and the result class
     * given here is the type onRequestSuccess casts the response to.
     */
    final void requestData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageNum", pageNum + "");
        request("https://app.lending.example/service/borrowing", app.getToken(), paramsMap, MyLoanBorrowResVo.class);
    }

    /**
     * Posts a BorrowStopTask for this fragment 100 ms later instead of running it inline; both
     * onRequestSuccess and onRequestFailure call this first.
     */
    final void stopRefreshing() {
        // 使用 Handler 延迟发送通知来执行刷新事件
        handler.postDelayed(new BorrowStopTask(this), 100);
    }

    /**
     * Same 100 ms delay, posting a BorrowReloadTask; only onReceiverCallback calls this.
     */
    private void reloadAfterRepay() {
        // 使用 Handler 延迟发送通知来执行刷新事件
        handler.postDelayed(new BorrowReloadTask(this), 100);
    }

    @Override
    public void initView(Context context, View root) {
        refreshListView = (PullToRefreshListView) root.findViewById(R.id.refreshListView);
        // BOTH lets the list be pulled at the top and at the bottom, both handled by the listener
        // set in initListeners.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new BorrowingAdapter(this);
        listView.setAdapter(adapter);
        initEmptyView(root);
    }

    @Override
    public void onRequestFailure(String url, Exception exception) {
        super.onRequestFailure(url, exception);
        stopRefreshing();
    }

    @Override
    public void onRequestSuccess(String url, Object o) {
        super.onRequestSuccess(url, o);
        stopRefreshing();
        MyLoanBorrowResVo borrowVo = (MyLoanBorrowResVo) o;
        // Code 0 is the only success value; any other code shows the server message and leaves
        // items, pageNum and hasMore as they were.
        if (borrowVo.getCode() == 0) {
            // A ListView shows its empty view whenever the adapter is empty, so attaching it only
            // after the first successful response keeps the no-data layout hidden while that first
            // request is pending.
            if (listView.getEmptyView() == null) {
                listView.setEmptyView(emptyView);
            }
            // Page 1 replaces the rows and later pages append. Example with pageSize 10: responses
            // of 10 and then 4 rows leave 14 items, pageNum 3 and hasMore false.
            if (pageNum == 1) {
                items.clear();
            }
            pageNum++;
            items.addAll(borrowVo.getList());
            adapter.notifyDataSetChanged();
            if (borrowVo.getList().size() < pageSize) {
                hasMore = false;
            }
        } else {
            showMessage(borrowVo.getMessage());
        }
    }

    @Override
    public void loadData() {
        // With no network, no request is sent and pageNum stays as it is.
        if (!CommonUtil.isNetworkConnected(activity)) {
            showNetError();
        } else {
            requestData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myloan_list;
    }

    @Override
    public void initListeners() {
        loadingView.setRefreshListener(this);
        refreshListView.setOnRefreshListener(new BorrowRefreshListener(this));
        listView.setOnItemClickListener(this);
        // Registered here and unregistered in onDestroyView; the two calls have to stay paired if
        // either one moves.
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tzb.mobile.repay.success");
        broadcastManager.registerReceiver(repayReceiver, filter);
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Needs initListeners to have run first, since broadcastManager is only set there.
        broadcastManager.unregisterReceiver(repayReceiver);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row id, cast to int, is used as the index into items, so the adapter's ids must
        // match list positions.
        bundle.putString("borrow_id", items.get((int) id).getProjectId());
        openActivity(BorrowDetailActivity.class, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the same page name as onPageStart in onResume so the analytics start and end
        // pair up.
        com.umeng.analytics.MobclickAgent.onPageEnd("MyLoanBorrowingFragment");
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        // Only this action leads to a reload, matching the single action in the filter registered
        // in initListeners.
        if ("com.tzb.mobile.repay.success".equals(intent.getAction())) {
            reloadAfterRepay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("MyLoanBorrowingFragment");
    }

}
