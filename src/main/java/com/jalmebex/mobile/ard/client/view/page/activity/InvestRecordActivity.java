/*
 * Shows one project's investment records in a paged pull-to-refresh list, with a header banner for
 * the first-investor and last-investor rewards. initData builds a single request object from the
 * "id" extra and the page size. The refresh listener sets that object's page number and posts it.
 * The success or failure callback then replaces or appends rows, chooses the allowed pull
 * directions and switches between the list and the empty or error panels. pageNum is shared state:
 * pull-down resets it to 1, pull-up increments it, and a failed or rejected request steps it back.
 * Responses are matched by comparing the callback tag with the MD5 of the same service address the
 * requests are posted to.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.InvestRecordListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.util.NetworkUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.InvestRecordReqVo;
import com.jalmebex.mobile.ard.vo.res.InvestRecordResVo;
import com.jalmebex.mobile.ard.vo.res.bean.InvestRecord;
import com.jalmebex.mobile.ard.vo.res.bean.InvestReward;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录Activity
 *
 *
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class InvestRecordActivity extends AppBaseActivity {
    /**
     * lay_load holds the three state panels; after every handler below, either the list is visible
     * and lay_load is gone, or the reverse.
     */
    private FrameLayout lay_load;
    private LinearLayout lay_load_empty, lay_load_ing, lay_load_error;
    private PullToRefreshListView lv_investrecord;
    private ListView lv_investrecord_listView;
    private LinearLayout lay_investrecord_header;
    private LinearLayout lay_investrecord_reword, lay_investrecord_reword_first, lay_investrecord_reword_last;
    private TextView tv_investrecord_reword_first, tv_investrecord_reword_last;
    private InvestRecordListAdapter mInvestRecordListAdapter;
    /**
     * The adapter is given this same list; rows accumulate across pages and are cleared only when
     * a page-1 response succeeds.
     */
    private List<InvestRecord> mList;
    private InvestRecordReqVo mInvestRecordReqVo;
    /**
     * 1-based number of the page last requested; onRequestSuccess also uses it to decide between
     * replacing and appending rows.
     */
    private int pageNum = 1;
    int pageSize = 20;//默认20


    @Override
    protected void setHeader() {
        super.setHeader();
        mTitle.setText("投资记录");
    }

    @Override
    public void initViews(Context context, View root) {
        lay_load = (FrameLayout) findViewById(R.id.lay_load);
        lay_load_empty = (LinearLayout) findViewById(R.id.lay_load_empty);
        lay_load_ing = (LinearLayout) findViewById(R.id.lay_load_ing);
        lay_load_error = (LinearLayout) findViewById(R.id.lay_load_error);
        // Everything starts with the list showing; INVISIBLE keeps each panel's space inside the
        // frame, while GONE on the frame removes it entirely.
        lay_load.setVisibility(View.GONE);
        lay_load_empty.setVisibility(View.INVISIBLE);
        lay_load_ing.setVisibility(View.INVISIBLE);
        lay_load_error.setVisibility(View.INVISIBLE);
        lv_investrecord = (PullToRefreshListView) findViewById(R.id.lv_investrecord);
        lv_investrecord_listView = lv_investrecord.getRefreshableView();

        //根据系统版本消除滚动阴影：2.3及以上关闭越界滚动，以下去掉渐隐边缘
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv_investrecord.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            lv_investrecord.getRefreshableView().setFadingEdgeLength(0);
        }


        // Header rows in a ListView are measured with AbsListView.LayoutParams, so full width and
        // wrap-content height are set on the header explicitly before it is added.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // The pull-to-refresh view is passed only as layout context; because the header is not
        // attached to it, addHeaderView below can place it inside the inner ListView.
        View header = getLayoutInflater().inflate(R.layout.view_activity_investrecord_header, lv_investrecord, false);//要注意非常非常之关键的是：inflate中第三个参数：false
        header.setLayoutParams(layoutParams);
        lv_investrecord_listView.addHeaderView(header);
        lv_investrecord.setVisibility(View.VISIBLE);

        lay_investrecord_header = (LinearLayout) header.findViewById(R.id.lay_investrecord_header);
        // The header block stays hidden until a successful response leaves at least one row on
        // screen.
        lay_investrecord_header.setVisibility(View.GONE);
        lay_investrecord_reword = (LinearLayout) header.findViewById(R.id.lay_investrecord_reword);
        lay_investrecord_reword_first = (LinearLayout) header.findViewById(R.id.lay_investrecord_reword_first);
        tv_investrecord_reword_first = (TextView) header.findViewById(R.id.tv_investrecord_reword_first);
        lay_investrecord_reword_last = (LinearLayout) header.findViewById(R.id.lay_investrecord_reword_last);
        tv_investrecord_reword_last = (TextView) header.findViewById(R.id.tv_investrecord_reword_last);
    }

    @Override
    public void bindListener() {
        lay_load_empty.setOnClickListener(this);
        lay_load_error.setOnClickListener(this);
        lv_investrecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes onRequestSuccess clear mList before adding rows, so a
                // pull-down replaces the rows rather than appending; the old rows stay visible
                // until the response arrives.
                pageNum = 1;
                mInvestRecordReqVo.setPageNum(pageNum);
                sendPostGsonRequest("https://app.invest-platform.example/service/projectInvestRecord", mApplication.getToken(), mInvestRecordReqVo, InvestRecordResVo.class);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before sending; onRequestFail and the non-zero-code branch step it
                // back, so the next pull-up asks for the same page again. Example: with page 2
                // loaded, a pull-up sends 3, and a failure returns pageNum to 2.
                pageNum++;
                mInvestRecordReqVo.setPageNum(pageNum);
                sendPostGsonRequest("https://app.invest-platform.example/service/projectInvestRecord", mApplication.getToken(), mInvestRecordReqVo, InvestRecordResVo.class);
            }
        });
    }

    @Override
    public void initData() {
        // The refresh listener reads this object, so no refresh may fire before initData has
        // assigned it.
        mInvestRecordReqVo = new InvestRecordReqVo();
        mInvestRecordReqVo.setProjectId(outputBundle.getString("id"));
        mInvestRecordReqVo.setPageNum(pageNum);
        mInvestRecordReqVo.setPageSize(pageSize);

        mInvestRecordListAdapter = new InvestRecordListAdapter(this);
        mList = new ArrayList<InvestRecord>();
        mInvestRecordListAdapter.setList(mList);
        lv_investrecord.setAdapter(mInvestRecordListAdapter);
        // Only pull-down is allowed until a full page shows that more rows may exist.
        lv_investrecord.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        lv_investrecord.startRefreshing();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_investrecord;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Taps inside the ClickUtil double-click window are ignored entirely, including the base
        // class handling.
        if (!ClickUtil.isFastDoubleClick()) {
            super.onClick(v);
            switch (v.getId()) {
                // The empty panel and the error panel act the same: restore the list, hide every
                // panel, allow only pull-down and start a new refresh.
                case R.id.lay_load_empty:
                    lay_investrecord_header.setVisibility(View.GONE);
                    lv_investrecord.setVisibility(View.VISIBLE);
                    lay_load.setVisibility(View.GONE);
                    lay_load_ing.setVisibility(View.INVISIBLE);
                    lay_load_empty.setVisibility(View.INVISIBLE);
                    lay_load_error.setVisibility(View.INVISIBLE);
                    lv_investrecord.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    lv_investrecord.startRefreshing();
                    break;
                case R.id.lay_load_error:
                    lay_investrecord_header.setVisibility(View.GONE);
                    lv_investrecord.setVisibility(View.VISIBLE);
                    lay_load.setVisibility(View.GONE);
                    lay_load_empty.setVisibility(View.INVISIBLE);
                    lay_load_ing.setVisibility(View.INVISIBLE);
                    lay_load_error.setVisibility(View.INVISIBLE);
                    lv_investrecord.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    lv_investrecord.startRefreshing();
                    break;
            }
        }
    }


    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Only responses for this service are handled here; the base class has already received
        // every callback.
        if (tag.equals(EncryptUtil.MD5("https://app.invest-platform.example/service/projectInvestRecord"))) {
            InvestRecordResVo mInvestRecordResVo = (InvestRecordResVo) obj;
            switch (mInvestRecordResVo.getCode()) {
                // Code 0 is treated as success; any other code goes to the default branch, which
                // shows the server message.
                case 0:
                    InvestReward firstInvest = mInvestRecordResVo.getFirstInvest();
                    InvestReward lastInvest = mInvestRecordResVo.getLastInvest();
                    if (firstInvest != null) {
                        String mobile_first = firstInvest.getMobile();
                        String cpnName_first = firstInvest.getCouponTypeName();
                        double cpnValue_first = firstInvest.getCouponValue();
                        // The banner appears only with a positive reward value and a non-empty
                        // mobile and coupon name; otherwise its row is hidden, as it is when the
                        // reward object is null.
                        if (cpnValue_first <= 0 || StringUtil.isEmpty(mobile_first) || StringUtil.isEmpty(cpnName_first)) {
                            lay_investrecord_reword_first.setVisibility(View.GONE);
                        } else {
                            // Zero-based characters 3 to 6 of the mobile are replaced by four
                            // asterisks, so 12345678901 becomes 123****8901. The value is
                            // formatted with thousands grouping and at most two decimals, so
                            // 1234.5 shows as 1,234.5 and 50.0 as 50.
                            tv_investrecord_reword_first.setText("恭喜" + new StringBuffer(mobile_first).replace(3, 7, "****")
                                    + "摘得头彩，奖励" + new DecimalFormat("###,###.##").format(cpnValue_first) + "" + "元" + cpnName_first + "");
                            lay_investrecord_reword_first.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lay_investrecord_reword_first.setVisibility(View.GONE);
                    }

                    if (lastInvest != null) {
                        String mobile_last = lastInvest.getMobile();
                        String cpnName_last = lastInvest.getCouponTypeName();
                        double cpnValue_last = lastInvest.getCouponValue();
                        if (cpnValue_last <= 0 || StringUtil.isEmpty(mobile_last) || StringUtil.isEmpty(cpnName_last)) {
                            lay_investrecord_reword_last.setVisibility(View.GONE);
                        } else {
                            // Uses the same masking and number format as the first-investor
                            // banner, with a different phrase.
                            tv_investrecord_reword_last.setText("恭喜" + new StringBuffer(mobile_last).replace(3, 7, "****")
                                    + "一锤定音，奖励" + new DecimalFormat("###,###.##").format(cpnValue_last) + "元" + cpnName_last);
                            lay_investrecord_reword_last.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lay_investrecord_reword_last.setVisibility(View.GONE);

                    }

                    // A page-1 response replaces all rows; any later page is appended to the ones
                    // already shown.
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    List<InvestRecord> list = mInvestRecordResVo.getInvestList();
                    for (int i = 0; i < list.size(); i++) {
                        mList.add(list.get(i));
                    }
                    mInvestRecordListAdapter.setList(mList);
                    // The adapter is given the same list again and told to redraw, so rows added
                    // above appear.
                    mInvestRecordListAdapter.notifyDataSetChanged();
                    // The pull indicator is ended before the allowed pull directions are changed
                    // below.
                    lv_investrecord.onRefreshComplete();

                    // This compares the row count of the page just received with the page size.
                    // With 20 per page, a first page of 12 rows allows only pull-down, while 20
                    // rows also enable pull-up for page 2.
                    if (list.size() < pageSize) {
                        lv_investrecord.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    } else {
                        lv_investrecord.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // Emptiness is judged on the whole accumulated list, so an empty later page
                    // still leaves the earlier rows on screen.
                    if (mList.size() <= 0) {//数据为空
                        lay_investrecord_header.setVisibility(View.GONE);
                        lv_investrecord.setVisibility(View.GONE);
                        lay_load.setVisibility(View.VISIBLE);
                        lay_load_ing.setVisibility(View.INVISIBLE);
                        lay_load_empty.setVisibility(View.VISIBLE);
                        lay_load_error.setVisibility(View.INVISIBLE);
                    } else {
                        // With rows present, the header is shown only if the list view is already
                        // visible; if an earlier empty or error state had hidden the list, the
                        // error panel is shown instead.
                        if (lv_investrecord.getVisibility() == View.VISIBLE) {
                            lay_investrecord_header.setVisibility(View.VISIBLE);
                            lv_investrecord.setVisibility(View.VISIBLE);
                            lay_load.setVisibility(View.GONE);
                            lay_load_ing.setVisibility(View.INVISIBLE);
                            lay_load_empty.setVisibility(View.INVISIBLE);
                            lay_load_error.setVisibility(View.INVISIBLE);
                        } else {
                            lay_investrecord_header.setVisibility(View.GONE);
                            lv_investrecord.setVisibility(View.GONE);
                            lay_load.setVisibility(View.VISIBLE);
                            lay_load_ing.setVisibility(View.INVISIBLE);
                            lay_load_empty.setVisibility(View.INVISIBLE);
                            lay_load_error.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    // A rejected request rolls back the page number in the same way as a failed
                    // one; page 1 is never decremented.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    mInvestRecordListAdapter.notifyDataSetChanged();
                    lv_investrecord.onRefreshComplete();
                    // Existing rows stay on screen when the list is visible and non-empty;
                    // otherwise the error panel replaces the list.
                    if (lv_investrecord.getVisibility() == View.VISIBLE && mList.size() > 0) {
                        lv_investrecord.setVisibility(View.VISIBLE);
                        lay_load.setVisibility(View.GONE);
                        lay_load_ing.setVisibility(View.INVISIBLE);
                        lay_load_empty.setVisibility(View.INVISIBLE);
                        lay_load_error.setVisibility(View.INVISIBLE);
                    } else {
                        lv_investrecord.setVisibility(View.GONE);
                        lay_load.setVisibility(View.VISIBLE);
                        lay_load_ing.setVisibility(View.INVISIBLE);
                        lay_load_empty.setVisibility(View.INVISIBLE);
                        lay_load_error.setVisibility(View.VISIBLE);
                    }
                    dismissProgressDialog();
                    // The toast text is the message carried in the server response.
                    showShortToast(mInvestRecordResVo.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // Uses the same rollback and panel choice as the non-zero-code branch, but this path also
        // sets the header's visibility to match the list.
        if (pageNum > 1) {
            pageNum--;
        }
        mInvestRecordListAdapter.notifyDataSetChanged();
        lv_investrecord.onRefreshComplete();
        if (lv_investrecord.getVisibility() == View.VISIBLE && mList.size() > 0) {
            lay_investrecord_header.setVisibility(View.VISIBLE);
            lv_investrecord.setVisibility(View.VISIBLE);
            lay_load.setVisibility(View.GONE);
            lay_load_ing.setVisibility(View.INVISIBLE);
            lay_load_empty.setVisibility(View.INVISIBLE);
            lay_load_error.setVisibility(View.INVISIBLE);
        } else {
            lay_investrecord_header.setVisibility(View.GONE);
            lv_investrecord.setVisibility(View.GONE);
            lay_load.setVisibility(View.VISIBLE);
            lay_load_ing.setVisibility(View.INVISIBLE);
            lay_load_empty.setVisibility(View.INVISIBLE);
            lay_load_error.setVisibility(View.VISIBLE);
        }
        dismissProgressDialog();
        // The base class handling runs last, after the panels and the dialog are settled.
        super.onRequestFail(tag, e);
    }

    @Override
    public void onNetworkConnect(NetworkUtil.netType type) {
        super.onNetworkConnect(type);
    }

    @Override
    public void onNetworkDisConnect() {
        super.onNetworkDisConnect();
        // Losing the network ends the refresh animation and dismisses the dialog; pageNum and the
        // panels are left unchanged.
        lv_investrecord.onRefreshComplete();
        dismissProgressDialog();
    }
}
