/*
 * Shows the user's investments as a paged pull-to-refresh list, where type "1" reads the
 * investingRecord service and type "2" reads investRecord. The type is stored in the fragment
 * arguments and read back in initView, and initViews shapes the empty view around it. loadData and
 * onReload request the current pageNum. onRequestSuccess merges the page into items and, on first
 * success, makes the empty-view button clickable. onClick sends a tab-index broadcast and leaves
 * the screen, and a row tap opens TouziDetailActivity with the project and investment ids.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.client.page.activity.TouziDetailActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.MyTouziResVo;
import com.jalmebex.mobile.ard.vo.res.bean.TouziItem;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @描述 我的理财 投资项目Fragment
 */
public final class MyTouFragment extends AppBaseFragment implements AdapterView.OnItemClickListener, RefreshListener {

    PullToRefreshListView refreshListView;
    private ListView listView;
    private TouziAdapter adapter;
    /**
     * Requested rows per page and the short-page threshold for hasMore.
     */
    private int pageSize = 10;
    /**
     * Next page, starting at 1; advanced only on a successful response.
     */
    int pageNum = 1;
    boolean hasMore = true;
    private Handler handler = new Handler();
    ArrayList<TouziItem> items = new ArrayList<>();
    View emptyView;
    /**
     * Chooses both the service URL and the empty-view behaviour; read back from the arguments in
     * initView.
     */
    String type;
    private TextView emptyText;
    private Button actionButton;

    /**
     * Stores the type in the arguments as well as in the field, so the no-arg constructor path can
     * restore it in initView.
     */
    public MyTouFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Used when the system recreates the page; the type comes from the arguments.
     */
    public MyTouFragment() {
    }

    /**
     * For type "1" the empty view keeps its button and gets the button text; any other type hides
     * the button and only sets the text.
     */
    private void initViews(View root) {
        emptyView = root.findViewById(R.id.layoutNoData);
        actionButton = (Button) root.findViewById(R.id.btnAct);
        emptyText = (TextView) root.findViewById(R.id.emptyText);
        if ("1".equals(type)) {
            // 在投中
            actionButton.setText("去投资");
        } else {
            // 已完成
            actionButton.setVisibility(View.GONE);
            emptyText.setText("暂无记录");
        }
    }

    /**
     * Types other than "1" and "2" send no request at all.
     */
    final void requestData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageNum", pageNum + "");
        if (type.equals("1")) {
            request("https://app.lending.example/service/investingRecord", app.getToken(), paramsMap, MyTouziResVo.class);
        } else if (type.equals("2")) {
            request("https://app.lending.example/service/investRecord", app.getToken(), paramsMap, MyTouziResVo.class);
        }
    }

    /**
     * Posts a TouziStopTask 100 ms later; called from both response callbacks.
     */
    final void stopRefreshing() {
        // 使用 Handler 延迟发送通知来执行刷新事件
        handler.postDelayed(new TouziStopTask(this), 100);
    }

    @Override
    public void initView(Context context, View root) {
        // Overwrites the field from the arguments, so a fragment recreated with the no-arg
        // constructor gets the same type as the original.
        type = getArguments().getString("type");
        refreshListView = (PullToRefreshListView) root.findViewById(R.id.refreshListView);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        adapter = new TouziAdapter(this);
        listView.setAdapter(adapter);
        initViews(root);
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
        MyTouziResVo touziVo = (MyTouziResVo) o;
        // Any code other than 0 only shows the server message.
        if (touziVo.getCode() == 0) {
            // On the first successful response, the fragment starts handling clicks on the
            // empty-view button, type "1" gets its longer empty text, and the empty view is
            // attached; an empty list before that shows nothing.
            if (listView.getEmptyView() == null) {
                actionButton.setOnClickListener(this);
                if ("1".equals(type)) {
                    emptyText.setText("您暂无在投中理财项目\n本平台年化收益率高达15%，快去投资吧！");
                }
                listView.setEmptyView(emptyView);
            }
            // Page 1 replaces the rows and later pages append. Example: 10 rows and then 2 rows at
            // pageSize 10 leave 12 items, pageNum 3 and hasMore false.
            if (pageNum == 1) {
                items.clear();
            }
            pageNum++;
            items.addAll(touziVo.getInvestList());
            adapter.notifyDataSetChanged();
            if (touziVo.getInvestList().size() < pageSize) {
                hasMore = false;
            }
        } else {
            showMessage(touziVo.getMessage());
        }
    }

    @Override
    public void loadData() {
        // No request is sent when offline.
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
        refreshListView.setOnRefreshListener(new TouziRefreshListener(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil reports as fast are dropped entirely, base handling included.
        if (!ClickUtil.isFastClick()) {
            super.onClick(v);
            if (v.getId() == R.id.btnAct) {
                // 通知主页切换标签后返回
                Intent intent = new Intent("com.tzb.mobile.tab.index");
                // Sends the tab-index action with extra value 1 through the local broadcast
                // manager, then leaves this screen via back.
                intent.putExtra("com.tzb.mobile.tab.index.value", 1);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Both the project id and the investment id come from the items entry that the row id
        // selects, so ids must equal list positions.
        bundle.putString("project_id", items.get((int) id).getProjectId());
        bundle.putString("touzi_id", items.get((int) id).getInvestId());
        openActivity(TouziDetailActivity.class, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match the name used in onPageStart in onResume.
        com.umeng.analytics.MobclickAgent.onPageEnd("MyTouFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("MyTouFragment");
    }

}
