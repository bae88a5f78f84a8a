/*
 * Lists the user's site messages ten per page in a pull-to-refresh list and opens a message's
 * detail on tap. initData checks the network and sends a page request with pageSize and pageNum.
 * onRequestSuccess appends the page to messageList, which the adapter shows, and advances pageNum.
 * Both callbacks post the refresh task after a short delay, and the loading view's retry runs
 * initData again.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgDetailActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.SiteMessageResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteMessage;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**站内信 */
public class MsgFragment extends AppBaseFragment
        implements AdapterView.OnItemClickListener, LoadingView.LoadingRefreshLister {

    /** 站内信列表 */
    PullToRefreshListView refreshListView;

    /** 站内信空白页面 */
    View emptyView;
    private ListView listView;

    private MsgListAdapter adapter;

    /** 每页显示的站内信数量 */
    private int pageSize = 10;

    /** 当前的页数 */
    int pageNum = 1;

    /** 是否有更多数据 */
    boolean hasMore = true;

    private Handler handler = new Handler();

    /** 站内信数据列表 */
    ArrayList<SiteMessage> messageList = new ArrayList<SiteMessage>();

    private void initEmptyView(View v) {
        emptyView = v.findViewById(R.id.hint_empty);
        TextView hint = (TextView) v.findViewById(R.id.hint_text);
        v.findViewById(R.id.hint_btn).setVisibility(View.GONE);
        hint.setText("暂无记录");
    }

    /** 请求 站内信列表 */
    final void requestPage() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNum);
        // pageNum only advances on success, so a retry after a failure asks for the same page.
        sendPostGsonRequest("https://app.invest-platform.example/service/siteMessage", mApplication.getToken(), params,
                SiteMessageResVo.class);
    }

    final void finishRefresh() {
        // Deferred 100 ms through the handler rather than run inside the callback.
        handler.postDelayed(new MsgRefreshTask(this), 100);
    }

    @Override
    public void initViews(Context context, View v) {
        refreshListView = (PullToRefreshListView) v
                .findViewById(R.id.list_msg);
        refreshListView.setMode(Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        adapter = new MsgListAdapter(this);
        listView.setAdapter(adapter);
        initEmptyView(v);
    }

    @Override
    public void onRequestFail(String url, Exception e) {
        super.onRequestFail(url, e);
        finishRefresh();
    }

    @Override
    public void onRequestSuccess(String url, Object resVo) {
        super.onRequestSuccess(url, resVo);
        finishRefresh();
        SiteMessageResVo siteMessageResVo = (SiteMessageResVo) resVo;
        if (siteMessageResVo.getCode() == 0) {
            // Set only after the first good response, so the empty hint stays hidden while the
            // first page loads.
            if (listView.getEmptyView() == null) {
                listView.setEmptyView(emptyView);
            }
            // Page 1 replaces the list; later pages append to it.
            if (pageNum == 1) {
                messageList.clear();
            }
            pageNum++;
            messageList.addAll(siteMessageResVo.getSiteMessageList());
            adapter.notifyDataSetChanged();
            // Fewer than pageSize items ends paging: 4 messages on a page sets hasMore to false,
            // while exactly 10 leaves it true.
            if (siteMessageResVo.getSiteMessageList().size() < pageSize) {
                hasMore = false;
            }
        } else {
            showShortToast(siteMessageResVo.getMessage());
        }
    }

    @Override
    public void initData() {
        boolean isConnected = CommonUtils.isNetworkAvailable(mContext);
        if (!isConnected) {
            showErr();
        } else {
            requestPage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_msg;
    }

    @Override
    public void bindListener() {
        mLoadingView.setRefreshListener(this);
        refreshListView.setOnRefreshListener(new MsgRefreshListener(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void doRefresh() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int pos, long id) {
        // The row id, not the position, indexes messageList, so this relies on the adapter
        // returning each message's list index as its id.
        SiteMessage siteMessage = messageList.get((int) id);
        Bundle bundle = new Bundle();
        // The read state is stored as text before it is changed below, so the detail screen gets
        // the state at the moment of the tap: an unread message passes 0 even though it is marked
        // read next.
        bundle.putString("msg_isread", "" + siteMessage.getIsRead());
        if (siteMessage.getIsRead() == 0) {
            // Marked read locally and redrawn at once; no request is sent here.
            siteMessage.setIsRead(1);
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("messageId", siteMessage.getSid());
        // The message id travels in a serializable HashMap under the key param.
        bundle.putSerializable("param", param);
        openActivity(MsgDetailActivity.class, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MsgFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MsgFragment");
    }

}
