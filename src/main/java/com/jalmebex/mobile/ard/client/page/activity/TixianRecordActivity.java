/*
 * Shows the signed-in user's withdrawal records as a paged pull-to-refresh list, filtered by a
 * status code. loadData or requestRecords posts status, pageSize and pageNum to the record
 * endpoint. onLoadSuccess appends each page to records, advances pageNum and notifies the adapter,
 * and both success and error post a ReloadTask 100 ms later. Tapping the title opens a status
 * dialog whose choice resets paging and refetches. Tapping a row opens the detail screen for that
 * record's tid. The fields status, pageNum, hasMore and records are the state these callbacks
 * share.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.FilterListener;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.client.widget.StatusFilterDialog;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.lay.TixianRecord;
import com.jalmebex.mobile.ard.vo.res.TixianRecordResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Withdraw;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description 提现记录
 */
@SuppressLint("NewApi")
public class TixianRecordActivity extends AppBaseActivity implements
        AdapterView.OnItemClickListener, RefreshListener, FilterListener {
    PullToRefreshListView refreshListView;
    private ListView listView;
    private RecordAdapter adapter;
    private View emptyView;
    private StatusFilterDialog statusDialog;
    /**
     * Status code sent as the filter; it is set from the dialog through TixianRecord.getCodeByName
     * or restored from params in loadData.
     */
    private int status;
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1; onLoadSuccess increments it after each successful page
     * and onStatusSelected resets it to 1.
     */
    int pageNum = 1;
    /**
     * Cleared once a page returns fewer than 10 items; nothing in this class sets it back to true.
     */
    boolean hasMore = true;
    private Handler handler = new Handler();
    ArrayList<Withdraw> records = new ArrayList<Withdraw>();
    /**
     * Looks up the empty placeholder, hides its action button and sets its text; the placeholder
     * is attached to the list only later, in onLoadSuccess.
     */
    private void showEmptyState() {
        emptyView = findViewById(R.id.include_empty);
        TextView text = (TextView) findViewById(R.id.empty_title);
        findViewById(R.id.empty_action).setVisibility(View.GONE);
        text.setText("暂无记录");
    }

    final void scheduleLoad() {
        // Called on both load success and load error, so every response is followed by a
        // ReloadTask posted 100 ms later on this handler.
        handler.postDelayed(new ReloadTask(this), 100);
    }

    @Override
    public void initViews(Context context, View view) {
        refreshListView = (PullToRefreshListView) findViewById(R.id.content_view);
        refreshListView.setMode(Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        adapter = new RecordAdapter(this);
        listView.setAdapter(adapter);
        showEmptyState();
    }

    @Override
    public void onLoadError(String url, Exception ex) {
        super.onLoadError(url, ex);
        scheduleLoad();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadSuccess(String url, Object result) {
        super.onLoadSuccess(url, result);
        scheduleLoad();
        TixianRecordResVo resVo = (TixianRecordResVo) result;
        if (resVo.getCode() == 0) {
            // The empty view is attached only after the first successful response, so the
            // placeholder does not appear while the first page is still loading.
            if (listView.getEmptyView() == null) {
                listView.setEmptyView(emptyView);
            }
            // Page 1 replaces the list and later pages append. Example: page 1 returns 10 items,
            // so pageNum becomes 2 and hasMore stays true; page 2 returns 4, leaving 14 records
            // and hasMore false.
            if (pageNum == 1) {
                records.clear();
            }
            pageNum++;
            records.addAll(resVo.getResult());
            // The literal 10 equals pageSize, so a short page means the server has nothing
            // further.
            if (resVo.getResult().size() < 10) {
                hasMore = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(resVo.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadData() {
        // params is the inherited request map. When it already exists, its status entry overrides
        // the field, so a status written there by onStatusSelected is kept; pageSize and pageNum
        // are refreshed on every call.
        if (params == null) {
            params = new HashMap<String, String>();
            params.put("status", status + "");
            params.put("pageSize", pageSize + "");
            params.put("pageNum", pageNum + "");
        } else {
            status = Integer.parseInt(params.get("status"));
            params.put("pageSize", pageSize + "");
            params.put("pageNum", pageNum + "");
        }
        requestData("https://app.invest.example/service/presentRecord",
                userSession.getToken(), params, TixianRecordResVo.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText("提现记录 ");
        Drawable icon = null;
        // The two-argument getDrawable exists only from Lollipop on; older versions use the
        // deprecated one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = getResources().getDrawable(
                    R.drawable.item_arrow, null);
        } else {
            icon = getResources().getDrawable(
                    R.drawable.item_arrow);
        }
        // setCompoundDrawables draws with the bounds exactly as set, so they must be given before
        // the arrow is attached.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        titleView.setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void onStatusSelected(String text) {
        statusDialog.dismiss();
        // Paging restarts even when the same status is picked again, but a refetch happens only
        // when the status changes.
        pageNum = 1;
        int newStatus = TixianRecord.getCodeByName(text);
        if (status != newStatus) {
            status = newStatus;
            // Keeps the inherited params in step with the new status, so a later loadData or retry
            // does not restore the old one.
            if (params != null) {
                params.put("status", status + "");
            }
            // Clearing and notifying first empties the list at once, so old records are not shown
            // while the new status loads.
            records.clear();
            adapter.notifyDataSetChanged();
            stateView.showLoading(null, null);
            requestRecords();
        }
    }

    @Override
    public void initListeners() {
        stateView.setRefreshListener(this);
        refreshListView.setOnRefreshListener(new RecordRefreshListener(this));
        titleView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @SuppressWarnings("unchecked")
    public void requestRecords() {
        // Uses a local map that shadows the inherited params, so this request leaves the map that
        // loadData reuses unchanged.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status", status + "");
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        requestData("https://app.invest.example/service/presentRecord",
                userSession.getToken(), params, TixianRecordResVo.class);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        super.onClick(v);
        if (v == titleView) {
            // The dialog is built once and then reused; the label chosen from its four items is
            // passed to TixianRecord.getCodeByName.
            if (statusDialog == null) {
                statusDialog = new StatusFilterDialog(this);
                String[] dataList = {"受理中", "提现成功", "提现失败", "全部"};
                statusDialog.setItems(dataList);
            }
            statusDialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion,
                            long id) {
        // The row id cast to int is used as the index into records; a record with an empty tid
        // opens nothing.
        Withdraw withdraw = records.get((int) id);
        String tid = withdraw.getTid();
        if (!CommonUtil.isEmpty(tid)) {
            extras.putString("tid", tid);
            openActivity(TixianDetailActivity.class, extras);
        }
    }
}
