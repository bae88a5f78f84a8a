/*
 * Shows a paged list of fund records with a spinner that filters by category. setupComponent
 * injects the presenter through the user component. initData then wires the empty-state views,
 * pull-to-refresh frame, adapter and spinner, registers itself as the presenter's view, and
 * requests page 1 of the first category. The presenter calls setListData with records and calls
 * addFooter, errFooter or remFooter to set isLastPage, which the scroll-end listener reads before
 * asking for the next page.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.res.AccountResVo;
import com.jalmebex.mobile.ard.client.presenter.CapitalDetailPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.ICapitalDetailView;
import com.jalmebex.mobile.ard.client.view.injection.module.CapitalDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.CapitalListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

import org.angmarch.views.NiceSpinner;

public class CapitalDetailActivity extends TzbActivity implements ICapitalDetailView {


    @Bind(R.id.tv_title)
    NiceSpinner tvTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.lv_capital)
    ListView lvCapital;
    /**
     * Category labels from the presenter. A spinner position indexes into this list, and the
     * chosen label is what getListData receives.
     */
    List<String> dataSetList;
    @Bind(R.id.ptr)
    PtrClassicFrameLayout pull;
    @Inject
    CapitalDetailPresenter capitalDetailPresenter;

    private CapitalListAdapter mCapitalListAdapter;
    private LinearLayout view_empty;
    private TextView view_empty_txt;
    private Button view_empty_btn;
    /**
     * Spinner position of the current category, reused for next-page requests. It defaults to 0 to
     * match the first request.
     */
    private int type;

    private int isLastPage = 0; //0:默认显示，还有数据;1:显示无数据;2:显示暂无更多
    /**
     * Page number of the most recent request. It resets to 1 when the category changes and is
     * incremented before each next-page request.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capitaldetail;
    }

    @Override
    public void setupComponent() {
        // capitalDetailPresenter stays null until this inject call assigns it.
        mApplication.getUserComponent()
                .plus(new CapitalDetailActivityModule(this))
                .inject(this);
    }

    @Override
    public void initData() {
        view_empty = (LinearLayout) findViewById(R.id.view_empty);
        view_empty_txt = (TextView) findViewById(R.id.view_empty_txt);
        view_empty_btn = (Button) findViewById(R.id.view_empty_btn);


        pull.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull only shows the header for 1.8 s and then closes it. No list data is
                // requested.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list cannot scroll further up, that is, when it is
                // at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        pull.setLastUpdateTimeRelateObject(this);
        // A refresh starts when the header is pulled 1.2 times its height. With pull-to-refresh
        // off, it starts on release rather than during the pull.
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
        mCapitalListAdapter = new CapitalListAdapter(mContext);
        lvCapital.setAdapter(mCapitalListAdapter);

        // Registers this activity as the view the presenter reports back to.
        capitalDetailPresenter.setiCapitalDetailView(this);

        dataSetList = capitalDetailPresenter.getDataSet();
        tvTitle.attachDataSource(dataSetList);
        // Sets only the initial text. The first load comes from the explicit request at the end of
        // initData.
        tvTitle.setText("全部");
        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category restarts paging. For example, choosing position 2 after three
                // pages requests page 1 of dataSetList.get(2).
                pageNum = 1;
                type = position;
                capitalDetailPresenter.getListData(dataSetList.get(position), pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ListViewPageHelper.setListener(lvCapital, new ListViewPageHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView absListView) {
                // A value of 0 requests the next page of the same category, for example page 3
                // after page 2. A value of 2 shows a last-page toast, and 1 does nothing.
                switch (isLastPage) {
                    case 2:
                        showShortToast("已是最后一页");
                        break;
                    case 0:
                        pageNum++;
                        capitalDetailPresenter.getListData(dataSetList.get(type), pageNum);
                        break;
                    default:
                        break;
                }
            }
        });
        // First request: page 1 of the category at index 0.
        capitalDetailPresenter.getListData(dataSetList.get(0), pageNum);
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
        closeProgress();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void setListData(List<AccountResVo.FundListBean> fundListBeanList) {

        // An empty list shows the empty view with 暂无数据 and hides its button. The adapter receives
        // the list in either case.
        if (fundListBeanList.size() == 0) {
            view_empty.setVisibility(View.VISIBLE);
            view_empty_txt.setText("暂无数据");
            view_empty_btn.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.GONE);
        }
        lvCapital.requestLayout();
        mCapitalListAdapter.setFundListBeanList(fundListBeanList);
        mCapitalListAdapter.notifyDataSetChanged();
    }

    @Override
    public void addFooter() {
        // These three callbacks come from the presenter, and the value they set is read by
        // onLoadMore.
        isLastPage = 0;
    }

    @Override
    public void errFooter() {
        isLastPage = 1;
    }

    @Override
    public void remFooter() {
        isLastPage = 2;
    }

}
