/*
 * Shows the user's investments as two swipeable pages in a ViewPager. Each page is a
 * pull-to-refresh ListView with its own adapter and empty-state view: type 0, labeled by btn1, and
 * type 1, labeled by btn2. initData builds both pages, wires the tab buttons and page changes to
 * changePage and changeTab, then asks MyInvestPresenter for page 1 of type 0. The presenter
 * answers through the IMyInvestView callbacks: list data, footer state, loading and the maximum
 * rate. Refresh, tab selection and load-more all call getInvestList(type, pageNum), and both lists
 * share one pageNum and one isLastPage.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.res.bean.InvestListBean;
import com.jalmebex.mobile.ard.client.presenter.MyInvestPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IMyInvestView;
import com.jalmebex.mobile.ard.client.view.injection.module.MyInvestActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.InvestListAdapter;
import com.jalmebex.mobile.ard.client.view.page.adapter.InvestPagerAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.wang.avi.AVLoadingIndicatorView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyInvestActivity extends TzbActivity implements IMyInvestView {
    /**
     * Filled by the injection in setupComponent; initData and every later handler call through it.
     */
    @Inject
    MyInvestPresenter myInvestPresenter;

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.btn_1)
    TextView btn1;
    @Bind(R.id.btn_2)
    TextView btn2;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    LinearLayout tvTitle;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;

    /**
     * Fields ending in 1 belong to pager item 0 and fields ending in 2 to item 1. The digit minus
     * one is the type passed to getInvestList and the state received in setInvestListData.
     */
    private PtrClassicFrameLayout mPtr1;
    private PtrClassicFrameLayout mPtr2;
    private InvestListAdapter mInvestListAdapterOndo;
    private InvestListAdapter mInvestListAdapterOver;

    /**
     * The two inflated page roots in pager order, handed to InvestPagerAdapter.
     */
    private List<View> views;
    private ListView mLv1;
    private ListView mLv2;
    /**
     * Paging state set by the presenter callbacks. addFooter sets 0, errFooter sets 1 and
     * remFooter sets 2. Load-more requests the next page at 0, the failed page again at 1, and
     * shows a "last page" toast at 2.
     */
    private int isLastPage = 0;
    /**
     * Next page to request for whichever list is loading. It starts at 1 and is reset to 1 by
     * refresh, tab clicks and page selection. Load-more increments it only while isLastPage is 0,
     * so 1 becomes 2 on the first successful load-more.
     */
    private int pageNum = 1;
    private LinearLayout view_empty1;// 空页面
    private TextView view_empty_txt1;
    private Button view_empty_btn1;

    private LinearLayout view_empty2;// 空页面
    private TextView view_empty_txt2;
    private Button view_empty_btn2;

    /**
     * Set by setMaxRate and used only in the type-0 empty text. Before the presenter sets it, it
     * is 0.0 and formats as "0".
     */
    private double maxRate;
    //加载更多布局
    private View footView;
    /**
     * These three views sit inside footView. showLoadMoreProgress shows the spinner and hides the
     * error icon; showLoadMoreError does the reverse and changes the label.
     */
    private ImageView imgErro;
    private AVLoadingIndicatorView progress;
    private TextView tvLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinvest;
    }

    @Override
    public void setupComponent() {
        // Adds a module holding this activity to the user-scoped component and injects
        // myInvestPresenter into this instance.
        mApplication
                .getUserComponent()
                .plus(new MyInvestActivityModule(this))
                .inject(this);

    }

    @Override
    public void initData() {
        pager = (ViewPager) findViewById(R.id.pager);
        pager = (ViewPager) findViewById(R.id.pager);
        views = new ArrayList<View>();
        Title.setText("我的投资");
        View view1;
        View view2;
        // Both page layouts are inflated without a parent because InvestPagerAdapter attaches
        // them. They reuse the same ids (ptr, lv, view_empty…), so each lookup must go through
        // view1 or view2, not the activity.
        LayoutInflater mLi = LayoutInflater.from(this);
        view1 = mLi.inflate(R.layout.view_notice_1, null);
        view2 = mLi.inflate(R.layout.view_notice_2, null);

        mPtr1 = (PtrClassicFrameLayout) view1.findViewById(R.id.ptr);
        mLv1= (ListView) view1.findViewById(R.id.lv);
        mPtr2 = (PtrClassicFrameLayout) view2.findViewById(R.id.ptr);
        mLv2= (ListView) view2.findViewById(R.id.lv);

        mPtr1.setBackgroundColor(Color.WHITE);
        mPtr2.setBackgroundColor(Color.WHITE);

        //回款中的标为空
        view_empty1 = (LinearLayout) view1.findViewById(R.id.view_empty);
        view_empty_txt1 = (TextView) view1.findViewById(R.id.view_empty_txt);
        view_empty_btn1 = (Button) view1.findViewById(R.id.view_empty_btn);
        //已结清的标为空
        view_empty2 = (LinearLayout) view2.findViewById(R.id.view_empty);
        view_empty_txt2 = (TextView) view2.findViewById(R.id.view_empty_txt);
        view_empty_btn2 = (Button) view2.findViewById(R.id.view_empty_btn);

        // A pull on page 0 restarts at page 1 of type 0. checkCanDoRefresh lets the pull begin
        // only when the list content can be pulled down, that is, when it is scrolled to its top.
        mPtr1.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {/*刷新回调*/
                pageNum = 1;
                myInvestPresenter.getInvestList(0, pageNum);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtr1.setLastUpdateTimeRelateObject(this);
        // Resistance 1.7 damps the drag, and the pull must reach 1.2× the header height to
        // trigger. The layout closes in 200 ms and the header in 1000 ms. With pull-to-refresh
        // off, the refresh starts on release, and the header stays visible while refreshing.
        mPtr1.setResistance(1.7f);
        mPtr1.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtr1.setDurationToClose(200);
        mPtr1.setDurationToCloseHeader(1000);
        mPtr1.setPullToRefresh(false);
        mPtr1.setKeepHeaderWhenRefresh(true);

        mPtr1.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 150);

        mPtr1.setEnabledNextPtrAtOnce(true);
        mPtr1.setPullToRefresh(false);

        // Adapter type 0 pairs with state 0 in setInvestListData.
        mInvestListAdapterOndo = new InvestListAdapter(0, mContext);
        mLv1.setAdapter(mInvestListAdapterOndo);
        //已结清--------------------------------------
        mPtr2.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {/*刷新回调*/
                pageNum = 1;
                myInvestPresenter.getInvestList(1, pageNum);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtr2.setLastUpdateTimeRelateObject(this);
        mPtr2.setResistance(1.7f);
        mPtr2.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtr2.setDurationToClose(200);
        mPtr2.setDurationToCloseHeader(1000);
        mPtr2.setPullToRefresh(false);
        mPtr2.setKeepHeaderWhenRefresh(true);


        mPtr2.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 150);

        mPtr2.setEnabledNextPtrAtOnce(true);
        mPtr2.setPullToRefresh(false);

        mInvestListAdapterOver = new InvestListAdapter(1, mContext);
        mLv2.setAdapter(mInvestListAdapterOver);
        views.add(view1);
        views.add(view2);
        InvestPagerAdapter adapter = new InvestPagerAdapter(views);
        pager.setAdapter(adapter);
        // Page selection is the only path that loads type 1 when the user switches tabs, whether
        // by swiping or by btn2 calling setCurrentItem(1).
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // This fires on a swipe and on setCurrentItem to a different page. It reloads that
            // page's list from page one.
            @Override
            public void onPageSelected(int position) {
                changeTab(position);
                pageNum = 1;
                myInvestPresenter.getInvestList(position, pageNum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A row tap on page 0 puts the row's projectId and investId into inputBundle and opens
        // InvestDetailActivity. A second tap in quick succession is dropped by isFastDoubleClick.
        mLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil.isFastDoubleClick()) return;
                InvestListBean invest = (InvestListBean) mInvestListAdapterOndo.getItem(position);
                inputBundle.putString("projectId", invest.getProjectId());
                inputBundle.putString("investId", invest.getInvestId());
                openActivity(InvestDetailActivity.class, inputBundle);
            }
        });
        // Rows on page 1 carry the same two ids but open InvestDetailOffActivity.
        mLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil.isFastDoubleClick()) return;
                InvestListBean invest = (InvestListBean) mInvestListAdapterOver.getItem(position);
                inputBundle.putString("projectId", invest.getProjectId());
                inputBundle.putString("investId", invest.getInvestId());
                openActivity(InvestDetailOffActivity.class, inputBundle);
            }
        });
        btn1.setText("回款中");
        btn2.setText("已结清");
        // The pager is already on item 0 here, so setCurrentItem(0) does not fire onPageSelected.
        // changeTab still runs directly to style the tabs and attach load-more to mLv1. The
        // initial request is the explicit call at the end of initData.
        changePage(0);

        footView = LayoutInflater.from(mContext).inflate(R.layout.view_more_progress, null);
        imgErro = (ImageView) footView.findViewById(R.id.img_erro);
        progress = (AVLoadingIndicatorView) footView.findViewById(R.id.progress);
        tvLoading = (TextView) footView.findViewById(R.id.tv_loading);

        // Tapping the footer only switches it back to the spinner state; it sends no request.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadMoreProgress();
            }
        });
        // Registers this activity with the presenter, then requests page 1 of type 0 while pageNum
        // is still 1.
        myInvestPresenter.setiMyInvestView(this);
        myInvestPresenter.getInvestList(0, pageNum);
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_back})
    @Override
    public void onClick(View view) {
        // Tab clicks reset pageNum and call changePage. Tapping btn2 while on item 0 changes the
        // page, so onPageSelected loads type 1 from page 1. Tapping the tab that is already
        // selected only restyles it and sends no request.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_1:
                pageNum = 1;
                changePage(0);
                break;
            case R.id.btn_2:
                pageNum = 1;
                changePage(1);
                break;
        }
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation on both lists, because the callback does not say which
        // request finished.
        closeProgress();
        mPtr1.refreshComplete();
        mPtr2.refreshComplete();
    }

    @Override
    public void setInvestListData(int state, List<InvestListBean> investList) {
        // state picks the list: 0 updates page 0, 1 updates page 1, and any other value is
        // ignored. investList must be non-null because size() is read first. An empty list shows
        // that page's empty view. Either way, the adapter's contents are replaced with a copy of
        // investList, not appended to.
        switch (state) {
            case 0:
                if (investList.size() == 0) {
                    view_empty1.setVisibility(View.VISIBLE);
                    // maxRate goes through the pattern "#0.##", so 12.5 shows as "12.5", 8.0 as
                    // "8" and the unset 0.0 as "0".
                    view_empty_txt1.setText("您暂无在投中投资项目\n 示例平台年化收益率高达" + new DecimalFormat("#0.##").format(maxRate) + "%，快去投资吧！");
                    view_empty_btn1.setText("去投资");
                    // The empty-state button sends a local broadcast carrying
                    // MainActivity.HOME_INDEX as its value, then finishes this screen.
                    view_empty_btn1.setOnClickListener(new android.view.View.OnClickListener() {// 去投资按钮的监听
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("com.tzb.mobile.tab.index");
                            intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.HOME_INDEX);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            finish();
                        }
                    });
                } else {
                    view_empty1.setVisibility(View.GONE);
                }
                mLv1.requestLayout();
                mInvestListAdapterOndo.setInvestList(new ArrayList<>(investList));
                mInvestListAdapterOndo.notifyDataSetChanged();
                break;
            case 1:
                if (investList.size() == 0) {
                    view_empty2.setVisibility(View.VISIBLE);
                    view_empty_txt2.setText("暂无数据");
                    // The type-1 empty state shows fixed text and hides the action button.
                    view_empty_btn2.setVisibility(View.GONE);

                } else {
                    view_empty2.setVisibility(View.GONE);
                }
                mLv2.requestLayout();
                mInvestListAdapterOver.setInvestList(new ArrayList<>(investList));
                mInvestListAdapterOver.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void addFooter() {
        // Besides setting the paging state, addFooter switches the footer to the spinner and
        // errFooter to the error icon. remFooter leaves the footer views unchanged.
        showLoadMoreProgress();
        isLastPage = 0;
    }

    @Override
    public void errFooter() {
        showLoadMoreError();
        isLastPage = 1;
    }

    @Override
    public void remFooter() {
        isLastPage = 2;
    }

    /**
     * Both countdown callbacks are part of IMyInvestView and do nothing on this screen.
     */
    @Override
    public void startCountdown() {

    }

    @Override
    public void stopCountdown() {

    }

    @Override
    public void setMaxRate(double maxRate) {
        this.maxRate = maxRate;
    }


    /**
     * If pageId differs from the current item, onPageSelected also runs changeTab and sends a
     * request, so the tabs are styled twice. Repeating the styling has no further effect.
     */
    private void changePage(int pageId) {
        pager.setCurrentItem(pageId);
        changeTab(pageId);
    }

    private void changeTab(int tabId) {
        // The selected tab gets tab_btn_mid_on and text color rgb(255,127,98); the other gets
        // tab_btn_mid_off and rgb(77,77,77). Only the list for tabId gets a new load-more
        // listener, and that listener requests with its own type.
        switch (tabId) {
            case 0:
                btn1.setBackgroundResource(R.drawable.tab_btn_mid_on);
                btn1.setTextColor(Color.rgb(255, 127, 98));
                btn2.setBackgroundResource(R.drawable.tab_btn_mid_off);
                btn2.setTextColor(Color.rgb(77, 77, 77));
                ListViewPageHelper.setListener(mLv1, new ListViewPageHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(AbsListView absListView) {
                        // Trace on type 0 starting from pageNum 1. With isLastPage 0, load-more
                        // requests (0, 2). If the presenter then calls errFooter, the next
                        // load-more repeats (0, 2) without incrementing. After remFooter,
                        // load-more only shows the last-page toast.
                        switch (isLastPage) {
                            case 0:
                                pageNum++;
                                myInvestPresenter.getInvestList(0, pageNum);
                                break;
                            case 1:
                                myInvestPresenter.getInvestList(0, pageNum);
                                break;
                            case 2:
                                showShortToast("已是最后一页");
                                break;
                        }
                    }
                });
                break;
            case 1:
                btn1.setBackgroundResource(R.drawable.tab_btn_mid_off);
                btn1.setTextColor(Color.rgb(77, 77, 77));
                btn2.setBackgroundResource(R.drawable.tab_btn_mid_on);
                btn2.setTextColor(Color.rgb(255, 127, 98));
                ListViewPageHelper.setListener(mLv2, new ListViewPageHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(AbsListView absListView) {
                        // Same three-state handling as the first list, requesting type 1.
                        switch (isLastPage) {
                            case 0:
                                pageNum++;
                                myInvestPresenter.getInvestList(1, pageNum);
                                break;
                            case 1:
                                myInvestPresenter.getInvestList(1, pageNum);
                                break;
                            case 2:
                                showShortToast("已是最后一页");
                                break;
                        }
                    }
                });
                break;
        }
    }

    private void showLoadMoreProgress() {
        // Spinner state for the footer: label "加载更多", error icon hidden but still taking its
        // space, spinner shown.
        tvLoading.setText("加载更多");
        imgErro.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    private void showLoadMoreError() {
        // Error state for the footer: the label changes to a tap-to-load prompt, the error icon
        // shows and the spinner is hidden.
        tvLoading.setText("点击加载更多");
        imgErro.setVisibility(View.VISIBLE);
        progress.setVisibility(View.INVISIBLE);
    }
}
