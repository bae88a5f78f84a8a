/*
 * Shows the project list for investing, with pull-to-refresh, paged loading and a footer row that
 * reflects the paging state. InvestPresenter does the fetching: this fragment calls getPjtListData
 * with pageNum, and the presenter answers through the IInvestView methods. setPjtListData fills
 * the adapter, the footer methods set isLastPage, hideLoading closes the pull header, and the
 * countdown methods start or stop a one-second tick. isLastPage decides whether scrolling to the
 * end requests the next page, shows a toast or does nothing.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbTabFragment;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.client.presenter.InvestPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IInvestView;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestFragmentModule;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.PjtListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.wang.avi.AVLoadingIndicatorView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 投资
 */
public class InvestFragment extends TzbTabFragment implements IInvestView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_pjt)
    ListView listPjt;
    @Inject
    InvestPresenter investPresenter;
    @Bind(R.id.pull)
    PtrClassicFrameLayout pull;
    private PjtListAdapter mPjtListAdapter;


    private ImageView imgErro;
    private AVLoadingIndicatorView progress;
    private TextView tvLoading;
    private View footView;

    /**
     * 1-based page number; a pull resets it to 1 and scrolling to the end raises it while
     * isLastPage is 0.
     */
    private int pageNum = 1;
    /**
     * Only 0 lets a scroll load more; after an error (1) the footer tap is the way to retry.
     */
    private int isLastPage = 0; //0:非尾页，1:出错，2:尾页

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invest;
    }

    @Override
    public void setupComponent() {
        // Builds a subcomponent with InvestFragmentModule from the user component and injects
        // investPresenter; until this runs the field is null.
        mApplication.getUserComponent()
                .plus(new InvestFragmentModule())
                .inject(this);
    }

    @Override
    public void initData() {
        // The view is registered before the first request so the presenter's callbacks have a
        // target.
        investPresenter.setiInvestView(this);
        investPresenter.getPjtListData(pageNum);
        tvTitle.setText(R.string.InvestFragment);

        pull.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                investPresenter.getPjtListData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        pull.setLastUpdateTimeRelateObject(this);

        pull.setResistance(1.7f);
        pull.setRatioOfHeaderHeightToRefresh(1.2f);

        pull.setDurationToClose(200);
        pull.setDurationToCloseHeader(1000);
        pull.setPullToRefresh(false);
        pull.setKeepHeaderWhenRefresh(true);

        pull.postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 150);
        pull.setEnabledNextPtrAtOnce(true);
        pull.setPullToRefresh(false);

        // The footer is inflated once and reused; addFooter removes it before adding it, so it is
        // never attached twice.
        footView = LayoutInflater.from(mContext).inflate(R.layout.view_more_progress, null);
        imgErro = (ImageView) footView.findViewById(R.id.img_erro);
        progress = (AVLoadingIndicatorView) footView.findViewById(R.id.progress);
        tvLoading = (TextView) footView.findViewById(R.id.tv_loading);
        // A tap asks again for the current pageNum without raising it, so after errFooter the page
        // that failed is requested again.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadMoreProgress();
                investPresenter.getPjtListData(pageNum);
            }
        });

        mPjtListAdapter = new PjtListAdapter(mContext, 1, mApplication);
        listPjt.setAdapter(mPjtListAdapter);
        listPjt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops a fast double tap from opening the detail page twice.
                if (!ClickUtil.isFastDoubleClick()) {
                    ProjectListBean projectListBean = (ProjectListBean) mPjtListAdapter.getItem(position);
                    inputBundle.putString("projectId", projectListBean.getProjectId());
                    inputBundle.putInt("peroid", projectListBean.getPeroid());
                    inputBundle.putLong("firstSettleDate", projectListBean.getFirstSettleDate());
                    inputBundle.putLong("investEndDate", projectListBean.getInvestEndDate());
                    // This cast throws ClassCastException if the bean returns a List that is not
                    // an ArrayList.
                    inputBundle.putParcelableArrayList("addRateRules", (ArrayList<? extends Parcelable>) projectListBean.getExtraInterestList());
                    openActivity(PjtDetailActivity.class, inputBundle);
                }
            }
        });

        ListViewPageHelper.setListener(listPjt, new ListViewPageHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView absListView) {
                // There is no case for 1, so after an error scrolling to the end does nothing.
                switch (isLastPage) {
                    case 0:
                        pageNum++;
                        investPresenter.getPjtListData(pageNum);
                        break;
                    case 2:
                        showShortToast("已是最后一页");
                        break;
                }
            }
        });
    }

    @Override
    public void closePage() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        pull.refreshComplete();
    }

    @Override
    public void showToast(String toast) {
        showShortToast(toast);
    }

    @Override
    public void addFooter() {
        listPjt.removeFooterView(footView);
        showLoadMoreProgress();
        // Adding it as non-selectable keeps the list's item click from firing on the footer; taps
        // go to the footer's own listener.
        listPjt.addFooterView(footView, null, false);
        isLastPage = 0;
    }

    @Override
    public void errFooter() {
        showLoadMoreError();
        isLastPage = 1;
    }

    @Override
    public void remFooter() {
        listPjt.removeFooterView(footView);
        isLastPage = 2;
    }

    @Override
    public void startCountdown() {
        // Pending ticks are cleared first so that repeated calls never run two tick chains at
        // once.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void stopCountdown() {
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPjtListData(List<ProjectListBean> projectListBeanList) {
        mPjtListAdapter.setProjectListBeanList(projectListBeanList);
    }

    /**
     * Each tick advances the presenter's simulated time and then schedules the next one 1000 ms
     * later; the chain ends only when the pending message is removed.
     */
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            investPresenter.simulationTimeIncrement();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };


    private void showLoadMoreProgress() {
        tvLoading.setText("加载更多");
        imgErro.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    private void showLoadMoreError() {
        tvLoading.setText("点击加载更多");
        imgErro.setVisibility(View.VISIBLE);
        progress.setVisibility(View.INVISIBLE);
    }
}
