/*
 * Lists the user's push messages in a pull-to-refresh list, loaded ten at a time from a paged
 * endpoint, and opens each tapped message in a screen chosen by its type. Every load and every tap
 * clears the cached new-message flag and sends a local state-change broadcast. pageNum advances
 * after each successful page, page 1 replaces the list, and a short page sets hasMore to false.
 * Every reply, success or error, schedules PushMsgRefreshTask through finishLoading.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.base.AppBaseFragmentActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.client.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.page.activity.MsgXgActivity;
import com.jalmebex.mobile.ard.client.page.activity.ProjectDetailsActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.common.api.UrlCodec;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.MessReadResVo;
import com.jalmebex.mobile.ard.vo.res.PushMsgListResVo;
import com.jalmebex.mobile.ard.vo.res.bean.PushMsg;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

@TargetApi(9)
public class PushMsgFragment extends AppBaseFragment implements
        AdapterView.OnItemClickListener, RefreshListener {
    View emptyView;
    PullToRefreshListView refreshListView;
    private ListView listView;
    private PushMsgAdapter pushMsgAdapter;
    /**
     * Page length sent with each request; a reply shorter than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * Next page to request; it starts at 1 and goes up by one after each successful reply.
     */
    int pageNum = 1;
    /**
     * Set to false when a page returns fewer than pageSize items.
     */
    boolean hasMore = true;
    /**
     * Created along with the fragment; finishLoading uses it to delay its task.
     */
    private Handler handler = new Handler();
    /**
     * Holds the pages in the order they arrived; onItemClick indexes it by row id.
     */
    ArrayList<PushMsg> messages = new ArrayList<PushMsg>();

    /**
     * The empty placeholder shows a title with its hint hidden. It is attached to the list only
     * after the first successful reply.
     */
    private void initEmptyView(View rootView) {
        emptyView = rootView.findViewById(R.id.app_init_layout);
        TextView tv_title = (TextView) rootView
                .findViewById(R.id.init_title_label);
        View hintLabel = rootView
                .findViewById(R.id.init_hint_label);
        hintLabel.setVisibility(View.GONE);
        tv_title.setText("暂无记录");
    }

    /**
     * Puts the message type into the shared extras bundle, then routes by that type. Type 1 opens
     * project details with the id and xg true. Type 2 opens message detail with title, content and
     * send time. Type 3 opens the URL through ACTION_VIEW. Type 4 opens a web screen with the URL
     * and common data built from the token. Type 5 opens message detail with the project id. Any
     * other type opens nothing.
     */
    private void openMessage(PushMsg msg) {
        extras.putInt("type", msg.getStype());

        switch (msg.getStype()) {
            case 1:
                extras.putString("id", msg.getSprojectId());
                extras.putBoolean("xg", true);
                Intent intent1 = new Intent(getActivity(),
                        ProjectDetailsActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent1.putExtras(extras);
                getActivity().startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            case 2:
                extras.putString("title", msg.getTitle());
                extras.putString("content", msg.getContent());
                extras.putLong("addTime", msg.getSendTime());

                Intent intent2 = new Intent(getActivity(), MsgXgActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent2.putExtras(extras);
                getActivity().startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            case 3:
                Uri uri = Uri.parse(msg.getUrl());
                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                getActivity().startActivity(intent3);
                break;
            case 4:
                String url = msg.getUrl();
                String dta = CommonUtil.buildCommonData(null, app.getToken());
                extras.putString("common_data", dta);
                extras.putString("common_url", url);
                Intent intent4 = new Intent(getActivity(), CashUrlActivity.class);
                intent4.putExtras(extras);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                getActivity().startActivity(intent4);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            case 5:
                extras.putString("id", msg.getSprojectId());
                Intent intent5 = new Intent(getActivity(), MsgXgActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent5.putExtras(extras);
                getActivity().startActivity(intent5);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the new-message flag and sends the broadcast before the request goes out, so the
     * indicator clears even if the request then fails.
     */
    final void loadMessages() {
        dataCache.put("hasNewPushMsg", false);
        ((AppBaseFragmentActivity) getActivity()).sendLocalBroadcast(
                TZBApplication.getInstance(),
                "com.tzb.mobile.pushmsg.statechange");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pageNum);
        String url = "https://app.lending.example/service/listOfPush";
        String token = app.getToken();
        sendRequest(url, token, map, PushMsgListResVo.class);
    }

    /**
     * Runs PushMsgRefreshTask 100 ms later on the handler rather than at once; both success and
     * error call this.
     */
    final void finishLoading() {
        handler.postDelayed(new PushMsgRefreshTask(this), 100);
    }

    @Override
    public void initViews(Context context, View rootView) {
        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.activity_new_list);
        ListView list = refreshListView.getRefreshableView();
        // setOverScrollMode exists only from API 9; older versions get a zero fading edge instead.
        if (Build.VERSION.SDK_INT >= 9) {
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            list.setFadingEdgeLength(0);
        }
        // Lets the list be pulled from either end.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The same ListView as list above, kept in a field for the adapter and item clicks.
        listView = refreshListView.getRefreshableView();
        pushMsgAdapter = new PushMsgAdapter(this);
        listView.setAdapter(pushMsgAdapter);
        initEmptyView(rootView);
    }

    @Override
    public void onRequestError(String url, Exception e) {
        super.onRequestError(url, e);

        finishLoading();
    }

    /**
     * Calls finishLoading before checking the URL, so the loading state ends for every reply.
     */
    @Override
    public void onRequestSuccess(String url, Object obj) {
        super.onRequestSuccess(url, obj);
        finishLoading();
        if (url.equals(UrlCodec
                .encode("https://app.lending.example/service/listOfPush"))) {
            PushMsgListResVo vo = (PushMsgListResVo) obj;
            if (vo.getCode() == 0) {
                // Attaching the empty view only now keeps the placeholder hidden while the first
                // page is still loading.
                if (listView.getEmptyView() == null) {
                    listView.setEmptyView(emptyView);
                }
                // Example: with 23 messages in all, page 1 returns 10 and replaces the list, and
                // page 2 adds 10. Page 3 adds 3, which is under pageSize, so hasMore turns false
                // and pageNum ends at 4.
                if (pageNum == 1) {
                    messages.clear();
                }
                pageNum++;
                messages.addAll(vo.getData());
                pushMsgAdapter.notifyDataSetChanged();

                if (vo.getData().size() < pageSize) {
                    hasMore = false;
                }
            } else {
                showToast(vo.getMessage());
            }
        }
    }

    /**
     * Without a network it shows the network error instead of requesting; onRefresh retries
     * through this method.
     */
    @Override
    public void initData() {
        if (!CommonUtil.isNetworkAvailable(fragmentContext)) {
            showNetError();
        } else {
            loadMessages();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_push;
    }

    @Override
    public void initListeners() {
        loadingView.setRefreshListener(this);
        refreshListView.setOnRefreshListener(new PushMsgRefreshListener(this));
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row id serves as the index into messages, so the adapter's ids must match the list
        // positions.
        PushMsg msg = messages.get((int) id);
        if (msg != null) {
            openMessage(msg);
        }
        // The read request is sent on every tap, whether or not the message was already read.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("messageId", msg.getMessageId());
        String url = "https://app.lending.example/service/messRead";

        sendRequest(url, app.getToken(), map, MessReadResVo.class);

        // Marks the item read locally right away instead of waiting for the read reply.
        if (msg.getIsRead() == 0) {
            msg.setIsRead(1);
            pushMsgAdapter.notifyDataSetChanged();
        }
        // Clears the flag and sends the broadcast the same way loadMessages does.
        dataCache.put("hasNewPushMsg", false);
        ((AppBaseFragmentActivity) getActivity()).sendLocalBroadcast(
                TZBApplication.getInstance(),
                "com.tzb.mobile.pushmsg.statechange");
    }

    /**
     * The page-end analytics call pairs with the page-start call in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("PushMsgFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("PushMsgFragment");
    }

}
