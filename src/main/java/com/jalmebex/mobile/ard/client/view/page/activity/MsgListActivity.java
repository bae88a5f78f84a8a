/*
 * Shows the user's site messages as a paged list with pull-to-refresh and load-more. initData
 * binds the views, asks for page 1, installs the click listeners and the pull handler, and
 * attaches the adapter. Responses come back in onRequestSuccess or onRequestFail, routed by the
 * MD5 of the request URL. INDEX, canLoadMore and mDataList are shared by the load-more listener,
 * the pull handler and the response handler: page 1 replaces the list and later pages append to
 * it. Tapping an item or the mark-all-read button posts a read request, and its success calls
 * refresh(), which reloads page 1.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.MsgListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.SiteMessageResVo;
import com.jalmebex.mobile.ard.vo.res.SiteMessageResVo.DataBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgListActivity extends TzbActivity implements LoadingView.LoadingRefreshLister {
    ListView lv;
    TextView tvTitle;
    TextView tvLine;
    ImageButton btnBack;
    TextView btnRight;/*全部已读*/
    PtrClassicFrameLayout ptr;
    View mEmptyView;
    private MsgListAdapter msgListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msglist;
    }

    @Override
    public void setupComponent() {

    }

    /**
     * 1-based page number sent as pageNum. Load-more raises it, the pull handler resets it to 1,
     * and a failed later page lowers it again.
     */
    private int INDEX = 1;
    private static final int PAGE_SIZE = 20;
    private Handler mHandler = new Handler();
    /**
     * Set false when a page brings fewer than PAGE_SIZE items or a later page comes back empty.
     * The load-more listener checks it before asking for another page.
     */
    private boolean canLoadMore = true;
    /**
     * Holds the items of every loaded page in arrival order. Item clicks index into it by list
     * position, so it must stay in step with what the adapter shows.
     */
    private ArrayList<DataBean> mDataList = new ArrayList<>();

    @Override
    public void initData() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnRight = (TextView) findViewById(R.id.btn_right);
        tvLine = (TextView) findViewById(R.id.tv_line);

        lv = (ListView) findViewById(R.id.lv);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        initEmptyView();
        // Asks for page 1 at once; the refresh() call below also schedules an automatic refresh
        // that asks for page 1 again.
        getData();
        initListener();
        refresh();
        msgListAdapter = new MsgListAdapter(mContext);
        lv.setAdapter(msgListAdapter);
        ListViewPageHelper.setListener(lv, new ListViewPageHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView absListView) {
                // For example, a full page 1 of 20 items leaves canLoadMore true, so scrolling to
                // the end asks for page 2. A page of 7 items sets it false, and the next scroll
                // only shows the toast.
                if (canLoadMore) {
                    INDEX++;
                    getData();
                } else {
                    showShortToast("已是最后一页");
                }
            }
        });
        stopLoading();
    }

    /**
     * Both fields are reused across item clicks rather than created anew. Each case overwrites the
     * keys it sets, and keys from earlier clicks stay in place.
     */
    Bundle bundle = new Bundle();
    private HashMap<String, String> map = new HashMap<>();

    private void initListener() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every message read with type=all. The success response of this URL
                // triggers refresh() in onRequestSuccess.
                HashMap<String, String> mapall = new HashMap<>();
                mapall.put("type", "all");
                sendPostGsonRequest("https://app.lender.example/service/messRead", mApplication.getToken(), mapall, SiteMessageResVo.class);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into mDataList, the same list handed to
                // the adapter.
                DataBean bean = mDataList.get(position);
                int stype = bean.getStype();
                HashMap<String, String> mapitem = new HashMap<>();
                mapitem.put("messageId", bean.getMessageId());

                // The single-message read request goes out for every stype before any navigation,
                // and its success also reloads the list.
                sendPostGsonRequest("https://app.lender.example/service/messRead", mApplication.getToken(), mapitem, SiteMessageResVo.class);
                // stype picks the target: 1 opens project detail; 2 and 5 open message detail with
                // title, time and content; 3 opens the URL in an external viewer; 4 opens
                // CashUrlActivity. Any other value only sends the read request and refreshes.
                switch (stype) {
                    case 1:
                        inputBundle.putString("projectId", bean.getSprojectId());
                        openActivity(PjtDetailActivity.class, inputBundle); //项目标的详情
                        break;
                    case 2:
                        bundle.putInt("stype", bean.getStype());
                        bundle.putString("title", mDataList.get(position).getTitle());
                        bundle.putString("time", DateUtils.transferLongToDateTime(mDataList.get(position).getSendTime()));
                        bundle.putString("content", mDataList.get(position).getContent());
                        openActivity(MessageActivity.class, bundle); //消息详情
                        break;
                    case 3:
                        String outLinkUrl = mDataList.get(position).getUrl();
                        // An empty URL returns before refresh(). A non-empty URL that fails
                        // checkUrl opens nothing but still falls through to refresh().
                        if (!StringUtil.isEmpty(outLinkUrl)) {
                            if (RegexUtil.checkUrl(outLinkUrl)) {
                                Uri uri = Uri.parse(outLinkUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(intent);
                            }
                        } else {
                            // no link: leave without refreshing
                            return;
                        }
                        break;
                    case 4:
                        // The message id travels under the projectId key, and the whole map is
                        // passed as a Serializable along with the message URL.
                        map.put("projectId", bean.getMessageId());
                        map.put("source", "30");
                        inputBundle.putSerializable("common_map", map);
                        inputBundle.putString("common_url", bean.getUrl());
                        openActivity(CashUrlActivity.class, inputBundle);
                        break;
                    case 5:
                        bundle.putInt("stype", bean.getStype());
                        bundle.putString("content", bean.getContent());
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("time", DateUtils.transferLongToDateTime(mDataList.get(position).getSendTime()));
                        openActivity(MessageActivity.class, bundle); //消息详情
                        break;
                }
                // Reloads page 1 so the list reflects the message just marked read.
                refresh();
            }
        });
    }

    /**
     * Installs the pull handler, sets up the header, then fires autoRefresh 150 ms later. That
     * runs onRefreshBegin, which waits another 1000 ms before resetting INDEX and loading, so each
     * call reloads page 1 about 1.15 s later.
     */
    private void refresh() {
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting before the request makes onRequestSuccess clear mDataList
                        // instead of appending to it.
                        INDEX = 1;
                        getData();
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setResistance(1.7f);
        ptr.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr.setDurationToClose(200);
        ptr.setDurationToCloseHeader(1000);
        // False means the refresh starts when the pulled header is released, not as soon as the
        // threshold is passed.
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);

        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh();
            }
        }, 150);

        ptr.setEnabledNextPtrAtOnce(true);
        ptr.setPullToRefresh(false);
    }

    /**
     * Asks for page INDEX with PAGE_SIZE items. The local map shadows the field of the same name,
     * so the item-click map is left untouched.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("pageNum", "" + INDEX);
        sendPostGsonRequest("https://app.lender.example/service/listOfPush", mApplication.getToken(), map, SiteMessageResVo.class);
    }


    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Tags are the MD5 of the request URL, so each response is matched by hashing the same URL
        // string.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/listOfPush"))) {
            SiteMessageResVo msgResVo = (SiteMessageResVo) obj;
            if (msgResVo.getCode() == 0) {
                if (ptr == null)
                    return;
                // Page 1 replaces the list; any other page is appended below.
                if (INDEX == 1) {
                    mDataList.clear();
                }
                // An empty page 1 shows the empty view and disables the mark-all-read button.
                // An empty later page ends paging.
                if (msgResVo.getData() == null || msgResVo.getData().size() == 0) {
                    if (INDEX == 1) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        btnRight.setEnabled(false);
                        btnRight.setTextColor(Color.GRAY);
                    } else {
                        canLoadMore = false;
                    }
                    msgListAdapter.setDataList(mDataList);
                    msgListAdapter.notifyDataSetChanged();
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    for (DataBean bean : msgResVo.getData()) {
                        mDataList.add(bean);
                    }
                    msgListAdapter.setDataList(mDataList);
                    msgListAdapter.notifyDataSetChanged();
                    // For example, 20 items keep paging open, while 19 mark this as the last page.
                    if (msgResVo.getData().size() < PAGE_SIZE) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                }
            } else {
                showShortToast(msgResVo.getMessage());
                // A page that was not served is asked for again by the next load-more.
                if (INDEX > 1) {
                    INDEX--;
                }
            }
            // Runs on both success and error codes, so the refresh header always collapses.
            stopLoading();
        }
        // Matches both the single and the mark-all read requests and reloads page 1, whatever code
        // the response carries.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/messRead"))) {
            refresh();
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        logUtil.e("TAG", e.toString());
        showShortToast("请求失败");
        // For example, a failed load of page 3 drops INDEX back to 2, so the next scroll asks for
        // page 3 again. Page 1 is never lowered.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/listOfPush")) && INDEX > 1) {
            INDEX--;
        }
        stopLoading();
    }

    /**
     * Collapses the pull header 100 ms later on the main-thread handler.
     */
    private void stopLoading() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.refreshComplete();
            }
        }, 100);
    }

    /**
     * Hides the empty view's button and sets its text. Visibility is switched later in
     * onRequestSuccess.
     */
    private void initEmptyView() {
        mEmptyView = findViewById(R.id.view_empty);
        TextView mMsgView = (TextView) findViewById(R.id.view_empty_txt);
        findViewById(R.id.view_empty_btn).setVisibility(View.GONE);
        mMsgView.setText("暂无记录");
    }

    @Override
    public void doRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on return from a detail screen, then attaches the same adapter to the
        // list again.
        msgListAdapter.notifyDataSetChanged();
        lv.setAdapter(msgListAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the refresh header if the screen is left while a refresh is still running.
        ptr.refreshComplete();
    }
}
