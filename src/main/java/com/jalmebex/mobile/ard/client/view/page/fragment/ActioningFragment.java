/*
 * Shows a pull-to-refresh list of items fetched page by page with a POST whose type is 2, and
 * opens an item's resource URL in CashUrlActivity when it is tapped. getData sends the shared
 * INDEX page number and PAGE_SIZE, and the answer comes back later through onRequestSuccess or
 * onRequestFail. Those handlers update DataList, canLoadMore and INDEX. A pull resets INDEX to 1,
 * scrolling to the end raises it, and a failed later page lowers it again. stopLoading closes the
 * refresh header one second after each response.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

public class ActioningFragment extends TzbTabFragment {
    /**
     * Sent as pageSize; a returned page shorter than this marks the last page.
     */
    private int PAGE_SIZE = 100;
    /**
     * 1-based page number sent as pageNum; when it is 1 a successful response replaces DataList
     * instead of appending to it.
     */
    private int INDEX = 1;
    private ActionAdapter actionAdapter;
    /**
     * Rows in display order; the item click reads it by position, so it must hold exactly what the
     * adapter was last given.
     */
    private ArrayList<ActionResVo.ActionVo> DataList = new ArrayList<>();
    private Handler mHandler = new Handler();
    PtrClassicFrameLayout ptr;
    ListView lvAction;

    ImageView viewEmptyImg;
    TextView viewEmptyTxt;
    Button viewEmptyBtn;
    LinearLayout viewEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_action_ing;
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

        // The first request goes out before the adapter exists. The success handler uses
        // actionAdapter, so it must be assigned before any response is handled.
        getData();
        initlistener();
        actionAdapter = new ActionAdapter(mContext);
        actionAdapter.notifyDataSetChanged();
        lvAction.setAdapter(actionAdapter);
        // INDEX is raised before the request, and onRequestFail lowers it on failure, so the next
        // scroll asks for the same page again.
        ListViewPageHelper.setListener(lvAction, new ListViewPageHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView absListView) {
                if (canLoadMore) {
                    INDEX++;
                    getData();
                } else {
                    showShortToast("已是最后一页");
                }
            }
        });
        refresh();
        stopLoading();
    }

    private void initlistener() {
        lvAction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // No header view is added to lvAction here, so the click position indexes DataList
                // directly.
                bundle.putString("common_url", DataList.get(position).getResourceUrl());
                openActivity(CashUrlActivity.class, bundle);
            }
        });
    }

    private void refresh() {
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reset to page 1 and the request wait 1000 ms after the pull starts.
                frame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        INDEX = 1;
                        getData();
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        ptr.setLastUpdateTimeRelateObject(this);

        // With a ratio of 1.2 the header must be dragged to 1.2 times its own height before a
        // release starts a refresh.
        ptr.setResistance(1.7f);
        ptr.setRatioOfHeaderHeightToRefresh(1.2f);

        ptr.setDurationToClose(200);
        ptr.setDurationToCloseHeader(1000);
        // False means the refresh starts when the finger is released, not as soon as the threshold
        // is crossed.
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

    /**
     * Starts true so the first scroll to the end can page; only a successful non-empty-first-page
     * response updates it.
     */
    private boolean canLoadMore = true;

    /**
     * The request is asynchronous; all three parameters are Integer values.
     */
    public void getData() {

        HashMap<String, Integer> params = new HashMap<>();
        params.put("type", 2);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNum", INDEX);
        sendPostGsonRequest("https://app.example/service/square", mApplication.getToken(), params, ActionResVo.class);

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        super.onRequestSuccess(tag, data);
        ActionResVo MRV = (ActionResVo) data;
        if (MRV.getCode() == 0) {
            // Guards against a response arriving when the pull layout was never looked up.
            if (ptr == null) return;
            // An empty first page swaps the list for the empty view.
            if (MRV.getList().size() == 0 && INDEX == 1) {
                ptr.setVisibility(View.GONE);
                viewEmpty.setVisibility(View.VISIBLE);
                viewEmptyBtn.setVisibility(View.GONE);
                viewEmptyTxt.setText("空空如也");

            } else {
                ptr.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);
                // Page 1 means a fresh load or refresh, so the old rows are dropped before the new
                // ones are appended.
                if (INDEX == 1) {
                    DataList.clear();
                }
                for (ActionResVo.ActionVo msgVo : MRV.getList()) {
                    DataList.add(msgVo);
                }
                actionAdapter.setDataList(DataList);
                actionAdapter.notifyDataSetChanged();
                stopLoading();

                // With PAGE_SIZE 100, a page of 37 rows sets canLoadMore false and a full page of
                // 100 sets it true; an empty page at INDEX 2 reaches this branch, appends nothing
                // and also sets it false.
                if (MRV.getList().size() < PAGE_SIZE) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                }

            }
        } else {
            // A non-zero code leaves the list, INDEX and canLoadMore as they were and only shows
            // the server message.
            showShortToast(MRV.getMessage());
        }
        stopLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception ex) {
        super.onRequestFail(tag, ex);
        Log.e("TAG", ex.toString());
        showShortToast("网络不稳定，请稍后重试");
        // If page 3 fails, INDEX goes back to 2 so the next load-more asks for page 3 again; page
        // 1 stays at 1.
        if (INDEX > 1) {
            INDEX--;
        }
        stopLoading();
    }

    private void stopLoading() {
        // refreshComplete runs 1000 ms later on mHandler, so the header stays visible for at least
        // that long after a response.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.refreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "lalalala  onPause");
    }
}
