/*
 * Shows the user's loans in three swipeable tabs, each a pull-to-refresh list with its own
 * LoanListAdapter, and asks MyLoanPresenter for pages by tab index 0, 1 or 2. initData inflates
 * the three tab views and wires refresh handlers, item clicks and the pager. It then registers the
 * activity with the presenter and loads page 1 of tab 0. The presenter answers through the
 * IMyLoanView methods: setLoanListData fills a tab, hideLoading ends any refresh, and addFooter,
 * errFooter and remFooter set the load-more state. Changing tab, by button or by swipe, resets
 * pageNum to 1 and moves the load-more listener to that tab's list through changeTab.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.jalmebex.mobile.ard.client.model.res.bean.LoanListBean;
import com.jalmebex.mobile.ard.client.presenter.MyLoanPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IMyLoanView;
import com.jalmebex.mobile.ard.client.view.injection.module.MyLoanActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.LoanListAdapter;
import com.jalmebex.mobile.ard.client.view.page.adapter.LoanPagerAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.wang.avi.AVLoadingIndicatorView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyLoanActivity extends TzbActivity implements IMyLoanView {

    /**
     * Filled by the injection in setupComponent; every fetch in this class goes through it.
     */
    @Inject
    MyLoanPresenter myLoanPresenter;
    /**
     * In onClick and changeTab, btn1, btn2 and btn3 map to pager pages and tabIds 0, 1 and 2.
     */
    @Bind(R.id.btn_1)
    TextView btn1;
    @Bind(R.id.btn_2)
    TextView btn2;
    @Bind(R.id.btn_3)
    TextView btn3;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.title)
    TextView tvTitle;

    /**
     * The three inflated tab pages in pager order, so a page's index equals the tabId sent to the
     * presenter.
     */
    private List<View> views;
    private AVLoadingIndicatorView progress;
    /**
     * The latest list for each tab, row-aligned with that tab's ListView. Each stays null until
     * that tab's first setLoanListData.
     */
    private List<LoanListBean> loanList1, loanList2, loanList3;

    /**
     * Exists only on tab 0's page; setSingle shows or hides it.
     */
    private LinearLayout lay_open;
    private Button tv_open;

    /**
     * The footer state is shared by all tabs; the presenter sets it through addFooter, errFooter
     * and remFooter. On a scroll, 0 fetches the next page and 1 fetches the failed page again.
     */
    private int isLastPage = 0;//0：出现加载更多按钮 1:出现点击加载更多按钮 2出现已是最后一页
    /**
     * The next page to request. All three tabs share it, and a refresh or a tab change resets it
     * to 1. Example: two successful scrolls to the end of a list, with isLastPage 0, request pages
     * 2 and then 3.
     */
    private int pageNum = 1;
    /**
     * These three are parts of footView, the load-more footer; showLoadMoreProgress and
     * showLoadMoreError switch between them.
     */
    private ImageView imgErro;
    private TextView tvLoading;
    private View footView;
    /**
     * In these triples, suffixes 1, 2 and 3 belong to tabIds 0, 1 and 2.
     */
    private PtrClassicFrameLayout mPtr1, mPtr2, mPtr3;
    private ListView mLv1, mLv2, mLv3;
    LoanListAdapter mLoanListAdapterFinancing, mLoanListAdapterRepayment, mLoanListAdapterPayOff;
    private LinearLayout view_empty1, view_empty2, view_empty3;
    private TextView view_empty_txt1, view_empty_txt2, view_empty_txt3;
    private Button view_empty_btn1, view_empty_btn2,view_empty_btn3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myloan;
    }

    @Override
    public void setupComponent() {
        mApplication.getUserComponent().plus(new MyLoanActivityModule(this)).inject(this);
    }

    /**
     * Builds the whole screen and then starts the first fetch. The presenter gets this view
     * through setiMyLoanView only at the end, after every widget it can call back into exists.
     */
    @Override
    public void initData() {
        //查找三个loan的xml
        views = new ArrayList<View>();

        tvTitle.setText("我的借款");

        // With a null root, the layout_ attributes on each root element are not applied at inflate
        // time.
        LayoutInflater mLi = LayoutInflater.from(this);
        View view1 = mLi.inflate(R.layout.view_loan_1, null);
        View view2 = mLi.inflate(R.layout.view_loan_2, null);
        View view3 = mLi.inflate(R.layout.view_loan_3, null);


        // These ids are looked up only in tab 0's layout.
        lay_open = (LinearLayout) view1.findViewById(R.id.lay_open);
        tv_open = (Button) view1.findViewById(R.id.tv_open);

        //下拉刷新控件
        mPtr1 = (PtrClassicFrameLayout) view1.findViewById(R.id.ptr);
        // All three layouts reuse the ids ptr, lv and view_empty, so each lookup must go through
        // its own tab view rather than the activity.
        mLv1 = (ListView) view1.findViewById(R.id.lv);
        mPtr2 = (PtrClassicFrameLayout) view2.findViewById(R.id.ptr);
        mLv2 = (ListView) view2.findViewById(R.id.lv);
        mPtr3 = (PtrClassicFrameLayout) view3.findViewById(R.id.ptr);
        mLv3 = (ListView) view3.findViewById(R.id.lv);

        view_empty1= (LinearLayout) view1.findViewById(R.id.view_empty);
        view_empty_txt1= (TextView) view1.findViewById(R.id.view_empty_txt);
        view_empty_btn1= (Button) view1.findViewById(R.id.view_empty_btn);
        view_empty2= (LinearLayout) view2.findViewById(R.id.view_empty);
        view_empty_txt2= (TextView) view2.findViewById(R.id.view_empty_txt);
        view_empty_btn2= (Button) view2.findViewById(R.id.view_empty_btn);
        view_empty3= (LinearLayout) view3.findViewById(R.id.view_empty);
        view_empty_txt3= (TextView) view3.findViewById(R.id.view_empty_txt);
        view_empty_btn3= (Button) view3.findViewById(R.id.view_empty_btn);


        // A pull on tab 0 restarts it at page 1; hideLoading ends the header animation once the
        // presenter answers.
        mPtr1.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                myLoanPresenter.getLoanList(0, pageNum);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtr1.setLastUpdateTimeRelateObject(this);
        // A resistance of 1.7 makes the header move slower than the finger. With a ratio of 1.2,
        // the header must be pulled to 1.2 times its own height to refresh. Closing takes 200 ms,
        // or 1000 ms for the header after a refresh.
        mPtr1.setResistance(1.7f);
        mPtr1.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtr1.setDurationToClose(200);
        mPtr1.setDurationToCloseHeader(1000);
        // false means the refresh starts on release, not as soon as the pull passes the threshold.
        mPtr1.setPullToRefresh(false);
        mPtr1.setKeepHeaderWhenRefresh(true);
        mPtr1.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);
        mPtr1.setEnabledNextPtrAtOnce(true);
        mPtr1.setPullToRefresh(false);
        // The int given to each adapter equals the tabId that its tab's fetches use.
        mLoanListAdapterFinancing = new LoanListAdapter(mContext, 0);
        mLv1.setAdapter(mLoanListAdapterFinancing);


        //还款中
        mPtr2.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same handler as tab 0, but it fetches tabId 1.
                pageNum = 1;
                myLoanPresenter.getLoanList(1, pageNum);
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
        mLoanListAdapterRepayment = new LoanListAdapter(mContext, 1);
        mLv2.setAdapter(mLoanListAdapterRepayment);


        //已还清
        mPtr3.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same handler as tab 0, but it fetches tabId 2.
                pageNum = 1;
                myLoanPresenter.getLoanList(2, pageNum);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtr3.setLastUpdateTimeRelateObject(this);
        mPtr3.setResistance(1.7f);
        mPtr3.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtr3.setDurationToClose(200);
        mPtr3.setDurationToCloseHeader(1000);
        mPtr3.setPullToRefresh(false);
        mPtr3.setKeepHeaderWhenRefresh(true);
        mPtr3.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);
        mPtr3.setEnabledNextPtrAtOnce(true);
        mPtr3.setPullToRefresh(false);
        mLoanListAdapterPayOff = new LoanListAdapter(mContext, 2);
        mLv3.setAdapter(mLoanListAdapterPayOff);


        //将三个view添加
        views.add(view1);
        views.add(view2);
        views.add(view3);

        // Pager position i shows views.get(i), so the pager index, tabId and list suffix all line
        // up.
        LoanPagerAdapter adapter = new LoanPagerAdapter(views);
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes, and for setCurrentItem from the tab buttons when the page
                // really changes. It restyles the tabs, moves the load-more listener and reloads
                // page 1 of the new tab.
                changeTab(position);
                pageNum = 1;
                myLoanPresenter.getLoanList(position, pageNum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A quick double tap would otherwise open the detail screen twice.
                if(!ClickUtil.isFastDoubleClick()){
                    // loanList1 holds this tab's list from its most recent setLoanListData, and the
                    // position indexes into it. inputBundle is reused, so "id" is overwritten on
                    // every tap.
                    inputBundle.putString("id", loanList1.get(position).getProjectId());
                    openActivity(LoanDetailActivity.class, inputBundle);
                }
            }
        });

        mLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!ClickUtil.isFastDoubleClick()){
                    // Repaying loans open their own detail screen, with the same row-to-list
                    // lookup as tab 0.
                    inputBundle.putString("id", loanList2.get(position).getProjectId());
                    openActivity(LoanDetailPayActivity.class, inputBundle);
                }
            }
        });

        mLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!ClickUtil.isFastDoubleClick()){
                    // Paid-off loans open a third detail screen, using loanList3 in the same way.
                    inputBundle.putString("id", loanList3.get(position).getProjectId());
                    openActivity(LoanDetailOffActivity.class, inputBundle);
                }
            }
        });

        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Bundle, unlike the shared inputBundle that the item clicks overwrite. It
                // carries the encrypted token, a fixed service URL and a from-marker of 1.
                Bundle mBundle = new Bundle();
                String data = CommonUtils.encryptUrl(null, mApplication.getToken());
                mBundle.putString("common_data", data);
                mBundle.putString("common_url", "https://app.example/service/goToSign");
                mBundle.putInt("cash_url_from", 1);
                openActivity(CashUrlActivity.class, mBundle);
            }
        });

        // The footer is inflated once. Tapping it only switches it back to the progress look and
        // makes no request by itself.
        footView = LayoutInflater.from(mContext).inflate(R.layout.view_more_progress, null);
        imgErro = (ImageView) footView.findViewById(R.id.img_erro);
        progress = (AVLoadingIndicatorView) footView.findViewById(R.id.progress);
        tvLoading = (TextView) footView.findViewById(R.id.tv_loading);
        footView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoadMoreProgress();
            }
        });

        btn1.setText(R.string.view_loan_1);
        btn2.setText(R.string.view_loan_2);
        btn3.setText(R.string.view_loan_3);

        // Calling setCurrentItem(0) on the page already shown does not fire onPageSelected. So
        // changePage(0) only styles tab 0 and installs its load-more listener, and the first fetch
        // must be requested explicitly.
        myLoanPresenter.setiMyLoanView(this);
        changePage(0);
        myLoanPresenter.getLoanList(0, pageNum);
    }

    /**
     * The tab buttons reset pageNum and move the pager, and the fetch itself comes from
     * onPageSelected. So tapping the tab already shown only restyles it and reinstalls its
     * listener.
     */
    @Override
    @OnClick({R.id.btn_1,R.id.btn_2,R.id.btn_3,R.id.btn_back})
    public void onClick(View view) {
        switch(view.getId()){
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
            case R.id.btn_3:
                pageNum = 1;
                changePage(2);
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
        // The callback does not say which tab answered, so all three refresh headers are
        // completed.
        closeProgress();
        mPtr1.refreshComplete();
        mPtr2.refreshComplete();
        mPtr3.refreshComplete();
    }

    @Override
    public void setLoanListData(int tabId, List<LoanListBean> loanList) {
        // Each tab keeps its own copy of the list for its adapter and its item clicks. A tabId
        // outside 0..2 updates no view. A null list throws on size().
        switch (tabId) {
            case 0://融资中
                // An empty result shows the empty view with its action button hidden. The list is
                // still replaced, so old rows disappear.
                if(loanList.size()==0) {
                    view_empty1.setVisibility(View.VISIBLE);
                    view_empty_txt1.setText("暂无数据");
                    view_empty_btn1.setVisibility(View.GONE);
                }
                else{
                    view_empty1.setVisibility(View.GONE);
                }
                loanList1 = new ArrayList<>(loanList);
                mLoanListAdapterFinancing.setLoanListBeanList(loanList1);
                // The adapter is told to redraw after the list swap, or the ListView would keep
                // showing the old rows.
                mLoanListAdapterFinancing.notifyDataSetChanged();
                break;
            case 1://还款中
                if(loanList.size()==0) {
                    view_empty2.setVisibility(View.VISIBLE);
                    view_empty_btn2.setVisibility(View.GONE);
                    view_empty_txt2.setText("暂无数据");
                }
                else{
                    view_empty2.setVisibility(View.GONE);
                }
                loanList2 = new ArrayList<>(loanList);
                mLoanListAdapterRepayment.setLoanListBeanList(loanList2);
                mLoanListAdapterRepayment.notifyDataSetChanged();
                break;
            case 2://已还清
                if(loanList.size()==0) {
                    view_empty3.setVisibility(View.VISIBLE);
                    view_empty_btn3.setVisibility(View.GONE);
                    view_empty_txt3.setText("暂无数据");
                }
                else{
                    view_empty3.setVisibility(View.GONE);
                }
                loanList3 = new ArrayList<>(loanList);
                mLoanListAdapterPayOff.setLoanListBeanList(loanList3);
                mLoanListAdapterPayOff.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only the value 1 hides tab 0's open panel; any other value shows it.
     */
    @Override
    public void setSingle(int ils_single) {
        if (ils_single == 1) {
            lay_open.setVisibility(View.GONE);
        } else {
            lay_open.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three footer callbacks set isLastPage to 0, 1 and 2. addFooter and errFooter also change
     * the footer's look, while remFooter leaves the look unchanged.
     */
    @Override
    public void addFooter() {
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
     * If the page changes, onPageSelected also calls changeTab, so in that case the styling and
     * listener setup run twice.
     */
    private void changePage(int pageId) {
        pager.setCurrentItem(pageId);
        changeTab(pageId);
    }

    /**
     * Highlights the chosen tab's button in rgb(255,127,98), greys the other two in rgb(77,77,77)
     * and attaches a load-more listener to that tab's ListView only. A tabId outside 0 to 2
     * changes nothing.
     */
    private void changeTab(int tabId) {
        switch (tabId) {
            case 0:
                btn1.setBackgroundResource(R.drawable.tab_btn_mid_on);
                btn1.setTextColor(Color.rgb(255, 127, 98));
                btn2.setBackgroundResource(R.drawable.tab_btn_mid_off);
                btn2.setTextColor(Color.rgb(77, 77, 77));
                btn3.setBackgroundResource(R.drawable.tab_btn_mid_off);
                btn3.setTextColor(Color.rgb(77, 77, 77));
                //设置listview的监听
                ListViewPageHelper.setListener(mLv1, new ListViewPageHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(AbsListView absListView) {
                        // Example: page 1 loads and addFooter sets 0, so reaching the end raises
                        // pageNum to 2 and requests page 2. If that fails, errFooter sets 1, and
                        // the next scroll asks for page 2 again. After remFooter sets 2, scrolling
                        // only shows a toast.
                        switch (isLastPage) {
                            case 0:
                                pageNum++;
                                myLoanPresenter.getLoanList(0, pageNum);
                                break;
                            case 1:
                                myLoanPresenter.getLoanList(0, pageNum);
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
                btn3.setBackgroundResource(R.drawable.tab_btn_mid_off);
                btn3.setTextColor(Color.rgb(77, 77, 77));
                ListViewPageHelper.setListener(mLv2, new ListViewPageHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(AbsListView absListView) {
                        // The same three-way choice as tab 0, for tabId 1.
                        switch (isLastPage) {
                            case 0:
                                pageNum++;
                                myLoanPresenter.getLoanList(1, pageNum);
                                break;
                            case 1:
                                myLoanPresenter.getLoanList(1, pageNum);
                                break;
                            case 2:
                                showShortToast("已是最后一页");
                                break;
                        }
                    }
                });
                break;
            case 2:
                btn1.setBackgroundResource(R.drawable.tab_btn_mid_off);
                btn1.setTextColor(Color.rgb(77, 77, 77));
                btn2.setBackgroundResource(R.drawable.tab_btn_mid_off);
                btn2.setTextColor(Color.rgb(77, 77, 77));
                btn3.setBackgroundResource(R.drawable.tab_btn_mid_on);
                btn3.setTextColor(Color.rgb(255, 127, 98));
                ListViewPageHelper.setListener(mLv3, new ListViewPageHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(AbsListView absListView) {
                        // The same three-way choice as tab 0, for tabId 2.
                        switch (isLastPage) {
                            case 0:
                                pageNum++;
                                myLoanPresenter.getLoanList(2, pageNum);
                                break;
                            case 1:
                                myLoanPresenter.getLoanList(2, pageNum);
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

    /**
     * The progress look: spinner shown, error icon hidden with INVISIBLE, so it still keeps its
     * space in the footer.
     */
    private void showLoadMoreProgress() {
        tvLoading.setText("加载更多");
        imgErro.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showLoadMoreProgress: error icon shown, spinner hidden.
     */
    private void showLoadMoreError() {
        tvLoading.setText("点击加载更多");
        imgErro.setVisibility(View.VISIBLE);
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds nothing to the base class, so returning from a detail screen does not reload any tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
