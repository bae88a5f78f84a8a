/*
 * Shows a paged, filterable list of withdrawal records. initData sets up the pull-down frame,
 * requests page 1 with status 0, and then wires the filter spinner, the empty panel and the
 * clicks; scrolling to the bottom asks for the next page with the current filter. INDEX, status
 * and canLoadMore are shared between the spinner listener, the load-more listener and the request
 * callbacks. A filter change resets paging, each response replaces or appends rows, and a failed
 * load-more rolls INDEX back. Tapping a row opens the detail screen with that record's tid.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.WithdrawalsListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.TixianRecordResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Withdraw;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class WithdrawalsRecordActivity extends TzbActivity implements AdapterView.OnItemClickListener {
    /**
     * These fields stay package-visible because the generated binder assigns them directly, and
     * they are null before binding and after unbind.
     */
    @Bind(R.id.tv_title)
    NiceSpinner tvTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.lv_capital)
    ListView lvCapital;
    @Bind(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    //空布局页面控件
    @Bind(R.id.view_empty_img)
    ImageView viewEmptyImg;
    @Bind(R.id.view_empty_txt)
    TextView viewEmptyTxt;
    @Bind(R.id.view_empty_btn)
    Button viewEmptyBtn;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.view_loading)
    LoadingView viewLoading;

    private Handler mHandler = new Handler();
    /**
     * Cleared when a page returns fewer than PAGE_SIZE rows, and set again only on a filter
     * change.
     */
    private boolean canLoadMore = true;
    private int PAGE_SIZE = 10;
    /**
     * 1-based page number sent as pageNum; it is raised before a load-more request and stepped
     * back when that request fails.
     */
    private int INDEX = 1;
    private WithdrawalsListAdapter mWithdrawalsListAdapter;
    /**
     * Request parameters, created on first use and then reused; each call overwrites status,
     * pageSize and pageNum.
     */
    public  HashMap<String, String> mJsMap;

    private ArrayList<Withdraw> mDataList = new ArrayList<>();
    private List<String> dataset;
    /**
     * Current filter code, kept so that load-more requests stay on the filter chosen in the
     * spinner.
     */
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawalsrecord;
    }

    @Override
    public void setupComponent() {
    }


    @Override
    public void initData() {
        doRefresh();
        // The first page is fetched unfiltered, and status 0 matches the spinner's first entry.
        getDataFormNet(0);
        initView();
        //加载下一页
        ListViewPageHelper.setListener(lvCapital, new ListViewPageHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView view) {
                // Past the last page, load-more only shows a toast, so INDEX is raised only when
                // another page may exist.
                if (canLoadMore) {
                    INDEX++;
                    getDataFormNet(status);

                } else {
                    showShortToast("已是最后一页");
                }
            }
        });
    }

    //    setEmptyView 初始化
    private void initView() {
        // The list holds only rows already delivered at this point; when it has none, the empty
        // panel is shown with its button hidden.
        if (mDataList == null || mDataList.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            viewEmptyBtn.setVisibility(View.GONE);
            viewEmptyTxt.setText("暂无记录"); }else{
            viewEmpty.setVisibility(View.GONE);
        }

        dataset = new LinkedList<>(Arrays.asList("全部", "受理中", "提现成功", "提现失败"));
        tvTitle.attachDataSource(dataset);
        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item = dataset.get(i);
                // Any selection restarts paging at page 1 and re-enables load-more, so the success
                // callback clears the old rows before adding the new ones.
                INDEX=1;
                canLoadMore = true;
                // Labels map to request codes by position: the first entry gives 0, the second 10,
                // the third 40 and the fourth 50; the chosen code is also stored for later pages.
                if ("全部".equals(item) || "提现记录".equals(item)) {
                    status = 0;
                }
                if ("受理中".equals(item)) {
                    status = 10;
                }
                if ("提现成功".equals(item)) {
                    status = 40;
                }
                if ("提现失败".equals(item)) {
                    status = 50;
                }
                getDataFormNet(status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        String item = dataset.get(0);

        // Back-button taps go to this activity's onClick, and row taps go to its onItemClick.
        btnBack.setOnClickListener(this);
        lvCapital.setOnItemClickListener(this);

    }

    private void doRefresh() {
        mPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull only shows the header and closes it 1800 ms later; no request is sent
                // from here.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtr.refreshComplete();
                    }
                }, 1800);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtr.setLastUpdateTimeRelateObject(this);
        mPtr.setResistance(1.7f);//设置阻尼
        mPtr.setRatioOfHeaderHeightToRefresh(1.2f);//滑动触发刷新的距离
        mPtr.setDurationToClose(200);
        mPtr.setDurationToCloseHeader(1000);

        mPtr.setPullToRefresh(false);
        mPtr.setKeepHeaderWhenRefresh(true);
        mPtr.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);
        mPtr.setEnabledNextPtrAtOnce(true);
        mPtr.setPullToRefresh(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id serves as the index into mDataList, and a record whose tid CommonUtils.isNull
        // rejects opens nothing.
        String tidStr = mDataList.get((int) id).getTid();
        if (!CommonUtils.isNull(tidStr)) {
            inputBundle.putString("tid", tidStr);
            openActivity(WithdrawalsDetailsActivity.class, inputBundle);
        }

    }

    public void getDataFormNet(int status) {
        if (mJsMap == null) {
            mJsMap = new HashMap<>();
            mJsMap.put("status", "" + status);
            mJsMap.put("pageSize", "" + PAGE_SIZE);
            mJsMap.put("pageNum", "" + INDEX);
        } else {
            mJsMap.put("status", "" + status);
            mJsMap.put("pageSize", "" + PAGE_SIZE);
            mJsMap.put("pageNum", "" + INDEX);
        }
        // Posts the three parameters with the application's token and asks for the reply to be
        // parsed as TixianRecordResVo.
        sendPostGsonRequest("https://app.lender.example/service/presentRecord", mApplication.getToken(), mJsMap, TixianRecordResVo.class);
    }
    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        stopLoading();
        TixianRecordResVo mResVo = (TixianRecordResVo) obj;
        // Any code other than 0 shows the reply's message and undoes a load-more step of INDEX.
        if (mResVo.getCode() == 0) {
            // The empty panel is attached once, and from then on the list shows it whenever it has
            // no rows.
            if (lvCapital.getEmptyView() == null) {
                lvCapital.setEmptyView(viewEmpty);
            }
            // Page 1 replaces the rows and later pages append. With PAGE_SIZE 10, a page of 10
            // rows keeps load-more on, while a page of 7 switches it off.
            if (INDEX==1) {
                mDataList.clear();
            }
            for (Withdraw withdraw : mResVo.getResult()) {
                mDataList.add(withdraw);
            }
            // The adapter is created once over mDataList, and later pages reach the screen through
            // notifyDataSetChanged.
            if (mWithdrawalsListAdapter == null) {
                mWithdrawalsListAdapter = new WithdrawalsListAdapter(mContext, mDataList);
                lvCapital.setAdapter(mWithdrawalsListAdapter);
            }
            if (mResVo.getResult().size()<PAGE_SIZE) {
                canLoadMore = false;
            }
            mWithdrawalsListAdapter.notifyDataSetChanged(); //刷新适配器
        } else {
            if (INDEX > 1) {
                INDEX--;
            }
            showShortToast(mResVo.getMessage());
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        stopLoading();
        // A failed load-more steps INDEX back, for example from 3 to 2, so the next scroll asks
        // for page 3 again; page 1 never drops to 0.
        if (INDEX > 1) {
            INDEX--;
        }
    }

    private void stopLoading() {
        // The pull-down header is closed 100 ms later through mHandler, whatever the outcome of
        // the request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtr.refreshComplete();
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as fast repeats are dropped before the base class sees them.
        if (!ClickUtil.isFastDoubleClick()){
            super.onClick(v);
            switch (v.getId()){
                case R.id.btn_back://返回
                    onBackPressed();
                    break;

            }
        }
    }




}
