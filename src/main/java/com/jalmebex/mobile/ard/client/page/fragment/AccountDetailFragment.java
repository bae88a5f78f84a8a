/*
 * Shows one fund type's account records as a paged pull-to-refresh list. The title and type travel
 * in the fragment arguments and are read back in initViews. fundType is sent with every page
 * request along with pageSize and pageNum. Each successful response appends its records to
 * fundList, which the adapter displays, and advances pageNum; a short page clears hasMore. Success
 * and failure both post the refresh task after a short delay, and a network check comes before
 * every request.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.AccountResVo;
import com.jalmebex.mobile.ard.vo.res.bean.FundList;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 账户明细
 */
public class AccountDetailFragment extends AppBaseFragment
        implements RefreshListener {
    /** 账户明细列表 */
    PullToRefreshListView refreshListView;

    /** 账户明细空白页面 */
    View emptyView;

    private ListView listView;

    private FundListAdapter adapter;

    /** 每页显示的明细数量 */
    private int pageSize = 10;

    /** 当前的页数 */
    int pageNum = 1;

    /** 是否有更多数据 */
    boolean hasMore = true;

    private Handler handler = new Handler();

    ArrayList<FundList> fundList = new ArrayList<FundList>();

    /** 账户明细类型的标题 */
    public String title;

    /** 账户明细类型 */
    public String fundType;
    
    /**
     * Writes title and type into the arguments as well as the fields, because initViews reads them
     * back from the arguments; that lets an instance rebuilt by the system through the no-argument
     * constructor recover both.
     */
    public AccountDetailFragment(String title, String type) {
        this.title = title;
        this.fundType = type;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("fundType", type);
        setArguments(args);
    }

    /**
     * 系统重建页面时使用，标题和类型取自 arguments
     */
    public AccountDetailFragment() {
    }

    private void initEmptyView(View view) {
        emptyView = view.findViewById(R.id.hint_empty);
        Button moreBtn = (Button) view.findViewById(R.id.hint_btn);
        TextView hint = (TextView) view.findViewById(R.id.hint_text);
        moreBtn.setVisibility(View.GONE);
        hint.setText("暂无记录");
    }

    /** 请求数据 */
    final void requestPage() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNum);
        params.put("fundType", fundType);
        // Asks for whatever page pageNum currently points to; pageNum only advances in
        // onRequestSuccess, so after a failure the same page is requested again on the next call.
        request("https://app.invest-platform.example/service/fundRunningWater", app.getToken(),
                params, AccountResVo.class);
    }

    final void finishRefresh() {
        // Posts the refresh task to the handler 100 ms later instead of running it inside the
        // callback; both the success and the failure paths go through here.
        handler.postDelayed(new AccountRefreshTask(this), 100);
    }

    @Override
    public void initViews(Context context, View v) {
        // Requires arguments to be set, as the two-argument constructor does; both fields are
        // overwritten from them here.
        title = getArguments().getString("title");
        fundType = getArguments().getString("fundType");
        refreshListView = (PullToRefreshListView) v
                .findViewById(R.id.list_account_detail);
        refreshListView.setMode(Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        adapter = new FundListAdapter(this);
        listView.setAdapter(adapter);
        initEmptyView(v);
    }

    @Override
    public void onRequestFailed(String url, Exception e) {
        super.onRequestFailed(url, e);
        finishRefresh();
    }

    @Override
    public void onRequestSuccess(String url, Object resVo) {
        super.onRequestSuccess(url, resVo);
        finishRefresh();
        AccountResVo res = (AccountResVo) resVo;
        if (res.getCode() == 0) {
            // The empty view is attached only after the first successful response, so the
            // no-records hint does not show while the first page is still loading.
            if (listView.getEmptyView() == null) {
                listView.setEmptyView(emptyView);
            }
            // Page 1 replaces the list instead of appending to it, so a reload from the first page
            // drops the old records.
            if (pageNum == 1) {
                fundList.clear();
            }
            pageNum++;
            fundList.addAll(res.getFundList());
            adapter.notifyDataSetChanged();
            // A page shorter than pageSize marks the end: with pageSize 10, a response of 7
            // records sets hasMore to false, while exactly 10 leaves it true even if nothing
            // follows.
            if (res.getFundList().size() < pageSize) {
                hasMore = false;
            }
        } else {
            showMessage(res.getMessage());
        }
    }

    @Override
    public void loadData() {
        boolean isConnected = CommonUtil.isNetworkConnected(context);
        if (!isConnected) {
            showNetError();
        } else {
            requestPage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_account_detail;
    }

    @Override
    public void bindListeners() {
        loadingView.setRefreshListener(this);
        refreshListView
                .setOnRefreshListener(new AccountRefreshListener(this));
    }

    @Override
    public void onRefresh() {
        // The loading view's retry, registered in bindListeners, re-runs the network check and the
        // page request.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AccountDetailFragment");
    }

}
