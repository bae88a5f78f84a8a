/*
 * Shows notices of type "2" as a paged pull-to-refresh list. Each page of PAGE_SIZE items is
 * requested through the inherited sendPostGsonRequest, and the replies arrive in onRequestSuccess
 * or onRequestFail. A pull refresh resets INDEX to 1 and reloads. Reaching the end of the list
 * asks for the next page while canLoadMore is true. INDEX, canLoadMore and mDataList are shared by
 * the refresh handler, the load-more listener and both reply callbacks. mDataList is what the
 * adapter shows and what item clicks read, and tapping a row opens NoticeWebDetailActivity with
 * that notice's id, title and publish time.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbTabFragment;
import com.jalmebex.mobile.ard.client.view.page.activity.NoticeWebDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.RepaymentAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;
import com.jalmebex.mobile.ard.vo.res.SiteArticleResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class RepaymentAnnouncementFragment extends TzbTabFragment implements AdapterView.OnItemClickListener {
    PtrClassicFrameLayout ptr;
    ListView repaymentListview;
    private RepaymentAdapter repaymentAdapter;
    LinearLayout viewEmpty;
    ImageView viewEmptyImg;
    TextView viewEmptyTxt;
    Button viewEmptyBtn;
    /**
     * One-based page number sent as pageNum. The load-more listener raises it before requesting,
     * and a failed or rejected reply lowers it again (never below 1), so the next attempt asks for
     * the same page.
     */
    private int INDEX = 1;
    private Handler mHandler = new Handler();
    /**
     * Recomputed on every non-empty successful reply: false when the page returned fewer than
     * PAGE_SIZE items, e.g. 13, so later end-of-list events only show a toast instead of
     * requesting.
     */
    private boolean canLoadMore = true;
    private ArrayList<SiteArticle> mDataList = new ArrayList<>();
    private static final int PAGE_SIZE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.repayment_fragment;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        viewEmptyImg = (ImageView) mRoot.findViewById(R.id.view_empty_img);
        viewEmptyTxt = (TextView) mRoot.findViewById(R.id.view_empty_txt);
        viewEmptyBtn = (Button) mRoot.findViewById(R.id.view_empty_btn);
        viewEmpty = (LinearLayout) mRoot.findViewById(R.id.view_empty);
        repaymentListview = (ListView) mRoot.findViewById(R.id.repayment_listview);
        ptr = (PtrClassicFrameLayout) mRoot.findViewById(R.id.ptr);
        repaymentListview.setOnItemClickListener(this);
        refresh();
        // Page 1 is requested here directly, and again once the auto-refresh scheduled by
        // refresh() reaches onRefreshBegin.
        getData();
        ListViewPageHelper.setListener(repaymentListview, new ListViewPageHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView listView) {
                if (canLoadMore) {
                    INDEX++;
                    getData();
                } else {
                    showShortToast("已是最后一页");
                }
            }
        });
        // Rows reach the adapter only through setDataList in onRequestSuccess.
        repaymentAdapter = new RepaymentAdapter(mContext);
        repaymentListview.setAdapter(repaymentAdapter);
        repaymentAdapter.notifyDataSetChanged();
        stopLoading();
    }

    private void refresh() {
        ptr.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The reload runs one second after the pull begins, and the header stays open
                // until stopLoading calls refreshComplete after the reply.
                ptrFrameLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        INDEX = 1;
                        getData();
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setResistance(1.7f);
        ptr.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr.setDurationToClose(200);
        ptr.setDurationToCloseHeader(1000);
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);
        // Starts a refresh 150 ms later without a pull, which drives onRefreshBegin and so a
        // page-1 load.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh();

            }
        }, 150);
        ptr.setEnabledNextPtrAtOnce(true);
        ptr.setPullToRefresh(false);
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("pageSize", "" + PAGE_SIZE);
        map.put("pageNum", "" + INDEX);
        sendPostGsonRequest("https://app.service.example/service/siteNotice", mApplication.getToken(), map,
                SiteArticleResVo.class);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        SiteArticleResVo msgResVo = (SiteArticleResVo) obj;
        // Code 0 is treated as success; any other code shows the server's message.
        if (msgResVo.getCode() == 0) {
            // Returns without calling stopLoading when ptr is not bound yet.
            if (ptr == null) {
                return;
            }
            // 数据为空时
            if (msgResVo.getSiteArticalList().size() == 0 && INDEX == 1) {
                ptr.setVisibility(View.GONE);
                viewEmpty.setVisibility(View.VISIBLE);
                viewEmptyBtn.setVisibility(View.GONE);
                viewEmptyTxt.setText("暂无记录");
            } else {
                ptr.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);
                // Page 1 replaces the list; later pages append to it.
                if (INDEX == 1) {
                    mDataList.clear();
                }
                for(SiteArticle siteArticle:msgResVo.getSiteArticalList()){
                    mDataList.add(siteArticle);
                }
                repaymentAdapter.setDataList(mDataList);
                repaymentAdapter.notifyDataSetChanged();
                if (msgResVo.getSiteArticalList().size() < PAGE_SIZE) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                }
            }
        } else {
            showShortToast(msgResVo.getMessage());
            // Rolls back the page raised by load-more so the same page is requested next time;
            // page 1 stays at 1.
            if (INDEX > 1) {
                INDEX--;
            }
        }
        stopLoading();
    }


    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        if (INDEX > 1) {
            INDEX--;
        }
        stopLoading();
    }

    private void stopLoading() {
        // Closes the refresh header 100 ms later. It is called after every reply and once at the
        // end of initData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.refreshComplete();
            }
        }, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        // The position indexes mDataList directly, so the adapter's rows must keep the same order
        // as mDataList.
        intent.putExtra("msg_id",mDataList.get(position).getSid());
        intent.putExtra("title",mDataList.get(position).getTitle());
        intent.putExtra("time", mDataList.get(position).getPublishTime());
        intent.setClass(mContext,NoticeWebDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);

    }
}
