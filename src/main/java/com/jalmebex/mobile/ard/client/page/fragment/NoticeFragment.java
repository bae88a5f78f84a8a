/*
 * Shows site notices as a paged pull-to-refresh list loaded from the siteNotice service. initView
 * sets up the list and the no-data layout, and initListeners wires refresh and row clicks.
 * loadData and onReload request the current pageNum. onRequestSuccess merges each page into items
 * and updates pageNum and hasMore, and both result callbacks post a delayed stop task. A row tap
 * passes the whole article to NoticeWebDetailActivity.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.client.page.activity.NoticeWebDetailActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.SiteArticleResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @描述 公告
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class NoticeFragment extends AppBaseFragment implements AdapterView.OnItemClickListener, RefreshListener {

    PullToRefreshListView refreshListView;
    private ListView listView;
    private NoticeAdapter adapter;
    private int pageSize = 10;
    /**
     * 1-based next page, moved on by one after each successful response.
     */
    int pageNum = 1;
    /**
     * Cleared once a page returns fewer than pageSize rows; never reset in this class.
     */
    boolean hasMore = true;
    private Handler handler = new Handler();
    ArrayList<SiteArticle> items = new ArrayList<>();
    View emptyView;

    /**
     * Hides the button of the no-data layout and sets its text; the layout is attached to the list
     * only after data arrives.
     */
    private void initEmptyView(View root) {
        emptyView = root.findViewById(R.id.layoutNoData);
        TextView emptyText = (TextView) root.findViewById(R.id.emptyText);
        View button = root.findViewById(R.id.btnAct);
        button.setVisibility(View.GONE);
        emptyText.setText("暂无记录");
    }

    /**
     * Sends page size and number as strings with the app token; the response is cast to
     * SiteArticleResVo in onRequestSuccess.
     */
    final void requestData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageNum", pageNum + "");
        request("https://app.lending.example/service/siteNotice", app.getToken(), paramsMap, SiteArticleResVo.class);
    }

    /**
     * Posts a NoticeStopTask 100 ms later on the Handler created with the fragment.
     */
    final void stopRefreshing() {
        // 使用 Handler 延迟发送通知来执行刷新事件
        handler.postDelayed(new NoticeStopTask(this), 100);
    }

    @Override
    public void initView(Context context, View root) {
        refreshListView = (PullToRefreshListView) root.findViewById(R.id.refreshListView);
        ListView refreshableView = refreshListView.getRefreshableView();
        // setOverScrollMode exists from API 9, so newer devices turn off the overscroll effect and
        // older ones only zero the fading edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            refreshableView.setFadingEdgeLength(0);
        }
        // BOTH allows pulling at either end of the list.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        adapter = new NoticeAdapter(this);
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
        SiteArticleResVo articleResVo = (SiteArticleResVo) o;
        if (articleResVo.getCode() == 0) {
            // Attaching the empty view only after a successful response keeps the no-data layout
            // hidden during the first load.
            if (listView.getEmptyView() == null) {
                listView.setEmptyView(emptyView);
            }
            // Page 1 replaces the rows. Example at pageSize 10: pages of 10 and 5 rows leave 15
            // items, pageNum 3 and hasMore false.
            if (pageNum == 1) {
                items.clear();
            }
            pageNum++;
            items.addAll(articleResVo.getSiteArticalList());
            adapter.notifyDataSetChanged();
            if (articleResVo.getSiteArticalList().size() < pageSize) {
                hasMore = false;
            }
        } else {
            showMessage(articleResVo.getMessage());
        }
    }

    @Override
    public void loadData() {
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
        refreshListView.setOnRefreshListener(new NoticeRefreshListener(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The whole SiteArticle taken from items by row id is passed under the msg_id key, not an
        // id string; this putExtra overload requires SiteArticle to be Serializable or Parcelable.
        intent.putExtra("msg_id", items.get((int) id));
        intent.setClass(activity, NoticeWebDetailActivity.class);
        // FLAG_ACTIVITY_NO_USER_ACTION stops the current activity from getting onUserLeaveHint for
        // this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same name.
        com.umeng.analytics.MobclickAgent.onPageEnd("NoticeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("NoticeFragment");
    }

}
