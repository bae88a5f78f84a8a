/*
 * Shows a paged list of projects for one field, with three sort tabs: default, rate and period. A
 * single ProjectListReqVo holds the field, page size, order column and direction. Every tab or
 * retry tap updates it and calls startRefreshing on the list, so the refresh listener set in
 * bindListeners takes over. onRequestSuccess adds each returned page to the projects list the
 * adapter shares, and switches between the list and the no-data and error overlays. Three flags
 * record the active tab and decide whether a repeated tap reverses the direction.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.adapter.ProjectListAdapter;
import com.jalmebex.mobile.ard.common.api.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.req.ProjectListReqVo;
import com.jalmebex.mobile.ard.vo.res.ProjectListResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Project;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * setOverScrollMode, used in initViews, exists from API 9; the runtime check there gives older
 * devices a fallback.
 */
@TargetApi(9)
public class ProjectListActivity extends AppBaseActivity {

    /**
     * emptyView wraps the loading, no-data and error overlays. The code shows at most one of them,
     * and hides the list whenever emptyView is visible.
     */
    private FrameLayout emptyView;
    private LinearLayout noDataLayout;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private LinearLayout defaultSortLayout;
    private TextView defaultSortView;
    private LinearLayout rateSortLayout;
    private TextView rateSortView;
    private ImageView rateArrowView;
    private LinearLayout periodSortLayout;
    private TextView sortRateLabelView;
    private ImageView periodArrowView;
    private PullToRefreshListView listView;
    private ProjectListAdapter adapter;

    /**
     * Backing list handed to the adapter through setList; onRequestSuccess changes it in place and
     * then notifies the adapter.
     */
    List<Project> projects;
    /**
     * Created in loadData; onClick calls methods on it, so sort taps depend on loadData having run
     * first.
     */
    ProjectListReqVo request;

    /**
     * Package-private and only read in this class; when it is 1, a successful response replaces
     * the list instead of appending to it.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Column names sent as the order condition for the rate and period tabs, each with its own
     * direction, asc or desc. Both directions persist across tab switches, so returning to a tab
     * reuses its last direction.
     */
    private String rateOrderField = "finterest_rate";
    private String rateSortOrder = "desc";
    private String periodOrderField = "period";
    private String periodSortOrder = "desc";

    /**
     * After any tap exactly one flag is true. A tap on the active tab reverses its direction,
     * while a first tap keeps the stored one.
     */
    private boolean isDefaultSort = true;
    private boolean isRateSort = false;
    private boolean isPeriodSort = false;

    @Override
    public int getLayoutId() {
        return R.layout.common_project_list;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        titleView.setText("");
    }

    @Override
    public void initViews(Context context, View contentView) {

        // 空缺页
        emptyView = (FrameLayout) findViewById(R.id.layout_empty);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        errorLayout = (LinearLayout) findViewById(R.id.layout_error);

        emptyView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.INVISIBLE);
        noDataLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);

        defaultSortLayout = (LinearLayout) findViewById(R.id.layout_default_sort);
        defaultSortView = (TextView) findViewById(R.id.text_default_sort);
        defaultSortView.setTextColor(getResources().getColor(R.color.common_color_red_light));
        rateSortLayout = (LinearLayout) findViewById(R.id.layout_rate_sort);
        rateSortView = (TextView) findViewById(R.id.txt_rate_sort_div);
        rateSortView.setTextColor(getResources().getColor(R.color.common_color_black_light));
        rateArrowView = (ImageView) findViewById(R.id.img_rate_sort_div);
        rateArrowView.setImageResource(R.drawable.common_down_sort_arrow);
        periodSortLayout = (LinearLayout) findViewById(R.id.layout_period_sort);
        sortRateLabelView = (TextView) findViewById(R.id.txt_rate_period_sort_div);
        sortRateLabelView.setTextColor(getResources().getColor(R.color.common_color_black_light));
        periodArrowView = (ImageView) findViewById(R.id.img_period_sort_div);
        periodArrowView.setImageResource(R.drawable.common_down_sort_arrow);

        listView = (PullToRefreshListView) findViewById(R.id.lst_project);
        listView.setVisibility(View.VISIBLE);
        // Overscroll glow is turned off from API 9 on; older devices get a zero-length fading edge
        // instead.
        if (Build.VERSION.SDK_INT >= 9) {
            listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            listView.getRefreshableView().setFadingEdgeLength(0);
        }

    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastClick()){
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the no-data or error overlay retries: the list is shown again and a
            // pull-down refresh is started.
            case R.id.layout_nodata:
                // 无数据
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.INVISIBLE);

                listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                listView.startRefreshing();
                break;
            case R.id.layout_error:
                // 加载失败
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.INVISIBLE);

                listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                listView.startRefreshing();
                break;
            case R.id.layout_default_sort:
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.INVISIBLE);

                // On the default tab only its own label is highlighted, and both arrows revert to
                // the neutral sort drawables, still pointing in each tab's stored direction.
                defaultSortView.setTextColor(getResources().getColor(R.color.common_color_red_light));
                rateSortView.setTextColor(getResources().getColor(R.color.common_color_black_light));
                sortRateLabelView.setTextColor(getResources().getColor(R.color.common_color_black_light));

                if(periodSortOrder.equals("asc")){
                    periodArrowView.setImageResource(R.drawable.common_up_sort_arrow);
                }else if(periodSortOrder.equals("desc")){
                    periodArrowView.setImageResource(R.drawable.common_down_sort_arrow);
                }

                if(rateSortOrder.equals("asc")){
                    rateArrowView.setImageResource(R.drawable.common_up_sort_arrow);
                }else if(rateSortOrder.equals("desc")){
                    rateArrowView.setImageResource(R.drawable.common_down_sort_arrow);
                }

                isDefaultSort = true;
                isRateSort = false;
                isPeriodSort = false;
                // Empty order and query conditions send the request without an explicit sort.
                request.setOrderCondition("");
                request.setQueryCondition("");
                listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                listView.startRefreshing();
                break;
            case R.id.layout_rate_sort:
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.INVISIBLE);

                // A tap on the already active rate tab flips the direction, asc to desc or desc to
                // asc, with a highlighted arrow to match. A first tap from another tab keeps the
                // stored direction, highlights the rate tab and greys the others.
                if (isRateSort && !isPeriodSort && !isDefaultSort) {
                    rateSortView
                            .setTextColor(getResources().getColor(R.color.common_color_red_light));
                    if(rateSortOrder.equals("asc")){
                        rateSortOrder = "desc";
                        rateArrowView.setImageResource(R.drawable.common_down_arrow);
                    }else if(rateSortOrder.equals("desc")){
                        rateSortOrder = "asc";
                        rateArrowView.setImageResource(R.drawable.common_up_arrow);
                    }

                }else if(!isRateSort){

                    defaultSortView.setTextColor(getResources().getColor(R.color.common_color_black_light));
                    sortRateLabelView.setTextColor(getResources().getColor(R.color.common_color_black_light));
                    if(periodSortOrder.equals("asc")){
                        periodArrowView.setImageResource(R.drawable.common_up_sort_arrow);
                    }else if(periodSortOrder.equals("desc")){
                        periodArrowView.setImageResource(R.drawable.common_down_sort_arrow);
                    }

                    rateSortView.setTextColor(getResources().getColor(R.color.common_color_red_light));
                    if(rateSortOrder.equals("asc")){
                        rateArrowView.setImageResource(R.drawable.common_up_arrow);
                    }else if(rateSortOrder.equals("desc")){
                        rateArrowView.setImageResource(R.drawable.common_down_arrow);
                    }
                    isDefaultSort = false;
                    isRateSort = true;
                    isPeriodSort = false;
                }
                // Whichever branch ran, the request now carries the rate column and its current
                // direction before the refresh starts.
                request.setOrderCondition(rateOrderField);
                request.setQueryCondition(rateSortOrder);
                listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                listView.startRefreshing();
                break;
            case R.id.layout_period_sort:
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.INVISIBLE);

                defaultSortView.setTextColor(getResources().getColor(R.color.common_color_black_light));
                // isDefaultSort is cleared before the test, so that term is always true here and
                // the choice depends only on isRateSort and isPeriodSort.
                isDefaultSort   =   false;
                // With period active and desc stored, a tap changes it to asc and shows the up
                // arrow; a first tap from another tab keeps desc and just highlights the period
                // tab.
                if (!isRateSort && isPeriodSort && !isDefaultSort) {
                    sortRateLabelView.setTextColor(getResources()
                            .getColor(R.color.common_color_red_light));
                    if(periodSortOrder.equals("asc")){
                        periodSortOrder = "desc";
                        periodArrowView.setImageResource(R.drawable.common_down_arrow);
                    }else if(periodSortOrder.equals("desc")){
                        periodSortOrder = "asc";
                        periodArrowView.setImageResource(R.drawable.common_up_arrow);
                    }

                }else if(!isPeriodSort){
                    defaultSortView.setTextColor(getResources().getColor(R.color.common_color_black_light));
                    rateSortView.setTextColor(getResources().getColor(R.color.common_color_black_light));
                    if(rateSortOrder.equals("asc")){
                        rateArrowView.setImageResource(R.drawable.common_up_sort_arrow);
                    }else if(rateSortOrder.equals("desc")){
                        rateArrowView.setImageResource(R.drawable.common_down_sort_arrow);
                    }

                    sortRateLabelView.setTextColor(getResources().getColor(R.color.common_color_red_light));

                    if(periodSortOrder.equals("asc")){
                        periodArrowView.setImageResource(R.drawable.common_up_arrow);
                    }else if(periodSortOrder.equals("desc")){
                        periodArrowView.setImageResource(R.drawable.common_down_arrow);
                    }

                    isDefaultSort = false;
                    isRateSort = false;
                    isPeriodSort = true;
                }
                request.setOrderCondition(periodOrderField);
                request.setQueryCondition(periodSortOrder);
                listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                listView.startRefreshing();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up the shared list and the request, then takes the first sort from the arguments map if
     * there is one. Otherwise it uses the fieldId extra from the intent with the default order.
     */
    @Override
    public void loadData() {
        projects = new ArrayList<Project>();
        adapter = new ProjectListAdapter(context);
        adapter.setList(projects);
        listView.setAdapter(adapter);

        request = new ProjectListReqVo();
        request.setPageSize(pageSize);

        if (arguments != null) {
            request.setField(arguments.get("field"));

            String orderCondition = arguments.get("orderCondition");
            String queryCondition = arguments.get("queryCondition");

            // A null or empty order condition becomes "" and selects the default tab; a value
            // matching neither column clicks no tab, so no refresh starts here.
            if (CommonUtil.isEmpty(orderCondition)) {
                orderCondition = "";
            }

            // A saved sort is replayed by clicking its tab with the direction already stored. No
            // rate or period flag is set yet, so the click takes the first-tap branch and keeps
            // that direction; finterest_rate with asc starts with rate ascending.
            if (orderCondition.equals(rateOrderField)) {

                rateSortOrder = queryCondition;
                rateSortLayout.performClick();
            } else if (orderCondition.equals(periodOrderField)) {
                periodSortOrder = queryCondition;
                periodSortLayout.performClick();
            } else if ("".equals(orderCondition)) {
                defaultSortLayout.performClick();
            }
        } else {
            // Without arguments, the field comes from the intent and the list refreshes in default
            // order directly, leaving the tab colours as initViews set them.
            request.setField(getIntent().getExtras().getString("fieldId"));
            request.setOrderCondition("");
            request.setQueryCondition("");

            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            listView.startRefreshing();
        }
    }

    /**
     * The title falls back to a generic label only while it is still empty. If the list is on
     * screen and holds items they stay; otherwise the error overlay appears. onRefreshComplete
     * stops the pull indicator before the base handler runs.
     */
    @Override
    public void onRequestFailed(String url, Exception error) {
        titleView.setText(TextUtils.isEmpty(titleView.getText()) ? "项目列表" : titleView.getText());

        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        if(listView.getVisibility() == View.VISIBLE && projects.size() > 0){
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
        }else{
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        super.onRequestFailed(url, error);
    }

    @Override
    public void onRequestSuccess(String url, Object response) {
        super.onRequestSuccess(url, response);
        try {

            // Only a response whose encoded URL matches the project list service is parsed; any
            // other one just sets the generic title.
            if (url.equals(UrlCodec.encode("https://app.lending.example/service/projectList"))) {
                ProjectListResVo data = (ProjectListResVo) response;

                // The field string picks the title: 1, 2 and 3 have names, and anything else gets
                // a generic label. A non-numeric field throws NumberFormatException, which the
                // catch below turns into the list-or-error state.
                switch (Integer.parseInt(data.getField())) {
                    case 1:
                        titleView.setText("新手吧");
                        break;
                    case 2:
                        titleView.setText("轻松投");
                        break;
                    case 3:
                        titleView.setText("优选吧");
                        break;
                    default:
                        titleView.setText("项目列表");
                        break;
                }

                int code = data.getCode();
                Date curTime = data.getCurTime();

                switch (code) {
                    case 0:
                        // A first page replaces the list and later pages are appended, so 10 items
                        // followed by a page of 7 give 17 rows.
                        if (pageNo == 1) {
                            projects.clear();
                        }
                        List<Project> list = data.getProjectList();
                        for (int i = 0; i < list.size(); i++) {
                            projects.add(list.get(i));
                        }
                        // The response's current time goes to the adapter along with the list.
                        adapter.setCurTime(curTime);
                        adapter.setList(projects);
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();

                        // This compares this page's count, not the accumulated count. With
                        // pageSize 10, a page of 10 enables pull-up; a page of 7
                        // leaves only pull-down.
                        if(list.size() < pageSize){
                            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                        }else{
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        // An empty list shows the no-data overlay. Items with the list visible
                        // keep the list on screen, but items with the list hidden show the error
                        // overlay.
                        if(projects.size() <= 0){
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.INVISIBLE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.INVISIBLE);
                        }else if(listView.getVisibility() == View.VISIBLE){
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.INVISIBLE);
                            noDataLayout.setVisibility(View.INVISIBLE);
                            errorLayout.setVisibility(View.INVISIBLE);
                        }else{
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.INVISIBLE);
                            noDataLayout.setVisibility(View.INVISIBLE);
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // A nonzero code keeps existing items when the list is on screen,
                        // otherwise it shows the error overlay, and then it toasts the server
                        // message.
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();

                        if(listView.getVisibility() == View.VISIBLE && projects.size() > 0){
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.INVISIBLE);
                            noDataLayout.setVisibility(View.INVISIBLE);
                            errorLayout.setVisibility(View.INVISIBLE);
                        }else{
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.INVISIBLE);
                            noDataLayout.setVisibility(View.INVISIBLE);
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                        showToast(data.getMessage() );
                        break;
                }
            } else {
                titleView.setText("项目列表");
            }
        }catch(Exception e){
            // Any exception while handling the response, such as a failed cast or parse, leads to
            // the same list-or-error choice as a failed request.
            titleView.setText(TextUtils.isEmpty(titleView.getText()) ? "项目列表" : titleView.getText());

            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            if(listView.getVisibility() == View.VISIBLE && projects.size() > 0){
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.INVISIBLE);
            }else{
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindListeners() {
        // Both overlays are clickable so a tap retries through onClick; item taps and refresh
        // events go to separate listener objects that hold this activity.
        errorLayout.setOnClickListener(this);
        noDataLayout.setOnClickListener(this);
        defaultSortLayout.setOnClickListener(this);
        rateSortLayout.setOnClickListener(this);
        periodSortLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new ProjectItemClickListener(this));
        listView.setOnRefreshListener(new ProjectRefreshListener(this));
    }

}
