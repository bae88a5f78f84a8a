/*
 * Shows the activity list requested with type 0 in a pull-to-refresh ListView, fetched page by
 * page, and opens CashUrlActivity with an item's resource URL on tap. Paging state lives in INDEX
 * and canLoadMore. getData sends INDEX as pageNum, onLoadMore raises it, a refresh resets it to 1,
 * onRequestFail lowers it after a later page fails, and onRequestSuccess sets canLoadMore from the
 * page length. mDataList collects the rows of every page loaded so far and is cleared only when
 * page 1 returns rows.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.os.Bundle;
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
import com.jalmebex.mobile.ard.client.model.res.ActionResVo;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 待参与/已参与
 */
public class ActionedFragment extends TzbTabFragment {

    //刷新布局
    PtrClassicFrameLayout ptr;
    //错误提取布局
    ImageView viewEmptyImg;
    TextView  viewEmptyTxt;
    Button    viewEmptyBtn;
    LinearLayout  viewEmpty;
    ListView lvAction;

    private ActionAdapter          actionAdapter;
    //数据源
    private ArrayList<ActionResVo.ActionVo> mDataList = new ArrayList<>();
    /**
     * Serves both as the requested page length and as the last-page threshold: a page with fewer
     * rows than this stops further requests.
     */
    private int                 PAGE_SIZE = 100;
    /**
     * Current page number, starting at 1. It also decides whether a response replaces mDataList or
     * extends it.
     */
    private int INDEX = 1;
    private Handler mHandler                 = new Handler();
    /**
     * Updated from non-empty responses and empty later pages, and gates onLoadMore.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_action_ed;
    }


    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        ptr = (PtrClassicFrameLayout) mRoot.findViewById(R.id.ptr);
        lvAction = (ListView) mRoot.findViewById(R.id.lv_action);
        viewEmptyImg = (ImageView) mRoot.findViewById(R.id.view_empty_img);
        viewEmptyTxt = (TextView) mRoot.findViewById(R.id.view_empty_txt);
        viewEmptyBtn = (Button) mRoot.findViewById(R.id.view_empty_btn);
        viewEmpty = (LinearLayout) mRoot.findViewById(R.id.view_empty);
        refresh();
        // This request is sent before actionAdapter exists, but onRequestSuccess calls setDataList
        // on the adapter, so the adapter has to be created before a response is handled.
        getData();
        initlistener();
        actionAdapter = new ActionAdapter(mContext);
        actionAdapter.notifyDataSetChanged();
        lvAction.setAdapter(actionAdapter);

        //监听listview滑动
        ListViewPageHelper.setListener(lvAction,new ListViewPageHelper.OnLoadMoreListener(){
            @Override
            public void onLoadMore(AbsListView view) {
                // Example: 250 rows arrive as pages of 100, 100 and 50. After page 3, canLoadMore
                // is false and further scrolls only show the last-page toast.
                if (canLoadMore){
                    // The page number is advanced before the request, and it is rolled back if
                    // that request fails.
                    INDEX = INDEX + 1;
                    getData();
                }else {
                    showShortToast("已是最后一页");
                }
            }
        });
        //关闭刷新
        stopLoading();
    }

    private void initlistener() {
        lvAction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("common_url", mDataList.get(position).getResourceUrl());
                openActivity(CashUrlActivity.class, bundle);
            }
        });
    }

    private void refresh() {
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Re-requests page 1 after 1500 ms, so the result replaces the list.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        INDEX = 1;
                        getData();
                    }
                }, 1500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Permits a pull only while the list content can be pulled down, meaning it is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setResistance(1.7f);
        // The header must reach 1.2 times its height, and with pull-to-refresh off the refresh
        // fires on release; the header stays shown while loading.
        ptr.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr.setDurationToClose(200);
        ptr.setDurationToCloseHeader(1000);
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);

        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);
        ptr.setEnabledNextPtrAtOnce(true);
        ptr.setPullToRefresh(false);

    }

    public void getData() {
        //参数
        HashMap<String, Integer> map = new HashMap<>();
        // Type 0 selects this tab's list; ActionWillFragment sends type 1 to the same endpoint.
        map.put("type", 0);
        map.put("pageSize", PAGE_SIZE);
        map.put("pageNum",INDEX);
        sendPostGsonRequest("https://api.example/service/square", mApplication.getToken(), map, ActionResVo.class);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        ActionResVo msgResVo = (ActionResVo) obj;
        // Any other code only shows the server's message, with the list and canLoadMore unchanged.
        if (msgResVo.getCode() == 0) {

            // Skips every view update, including the final stopLoading, when mRoot is null.
            if (mRoot == null) {
                return;
            }
            // An empty first page hides the whole list and shows the empty view; an empty later
            // page ends paging. canLoadMore keeps its previous value on an empty first page.
            if (msgResVo.getList().size() == 0 && INDEX == 1) {
                ptr.setVisibility(View.GONE);
                viewEmpty.setVisibility(View.VISIBLE);
                viewEmptyBtn.setVisibility(View.GONE);
                viewEmptyTxt.setText("空空如也");
            }else {
                ptr.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);

                // Page 1, from the first load or a refresh, replaces the old rows; later pages
                // append to them.
                if (INDEX == 1) {
                    mDataList.clear();
                }
                for (ActionResVo.ActionVo actionVo : msgResVo.getList()) {
                    mDataList.add(actionVo);
                }
                actionAdapter.setDataList(mDataList);
                actionAdapter.notifyDataSetChanged();

                stopLoading();
                // Example: a page of 100 rows keeps canLoadMore true, while 0 to 99 rows on a
                // later page set it false.
                if (msgResVo.getList().size() < PAGE_SIZE){
                    canLoadMore =false;
                }else{
                    canLoadMore = true;
                }
            }


        } else {
            showShortToast(msgResVo.getMessage());
        }
        stopLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        showShortToast("网络不稳定，请稍后重试");
        // Example: a failed request for page 2 returns INDEX to 1, so the next scroll requests
        // page 2 again. A failed page 1 stays at 1.
        if (INDEX > 1) {
            INDEX = INDEX - 1;
        }
        stopLoading();
    }

    private void stopLoading() {
        // Posts refreshComplete 100 ms later on mHandler to close the refresh header. initData
        // also calls this before any refresh has begun.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.refreshComplete();
            }
        }, 100);
    }
}
