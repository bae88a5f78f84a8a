/*
 * Shows one investment's details: a header of project facts above a list of its repayment records,
 * both filled from a single request. initTitle reads project_id and touzi_id from the arguments,
 * and loadData sends them with the session token. onLoadSuccess passes the project info to
 * bindProjectInfo and relabels each record before handing the list to the adapter. The project's
 * istatus picks expected or received wording and decides which rows stay visible. Clicking the
 * protocol row opens the agreement page through CashUrlActivity, and clicking the project name
 * opens its project detail screen.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.res.TouziDetailResVo;
import com.jalmebex.mobile.ard.vo.res.bean.ProjectInfo;
import com.jalmebex.mobile.ard.vo.res.bean.Record;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * @description 投资详情
 */
public class TouziDetailActivity extends AppBaseActivity implements
        RefreshListener {

    /**
     * Both ids come from the launch arguments in initTitle and are sent as projectId and investId,
     * both by loadData and by the protocol link.
     */
    private String projectId;
    private String investId;
    private TextView tvType;
    private TextView tvName;
    private TextView tvAmount;
    private TextView tvIncomeLabel;
    private TextView tvIncome;
    private TextView tvRate;
    private TextView tvPeriod;
    private TextView tvPeriodLabel;
    private TextView tvFirstAmount;
    private TextView tvRepayWay;
    private TextView tvStatus;
    private TextView tvInvestTime;
    private TextView tvDueDate;
    private TextView tvEndTime;
    private LinearLayout layoutCoupon;
    private TextView tvCoupon;
    private LinearLayout layoutProtocol;
    private ListView listView;
    private DetailAdapter adapter;
    private TextView tvPrincipalInterest;
    private TextView tvReceivable;
    private LinearLayout layoutExpected;
    private LinearLayout layoutReceivable;
    private TextView tvTip;
    private TextView tvLabelReceived;
    private TextView tvLabelPrincipal;
    private TextView tvLabelInterest;
    /**
     * Given to the adapter in initViews before any data arrives; onLoadSuccess later gives the
     * adapter the response list instead.
     */
    private ArrayList<Record> records = new ArrayList<Record>();
    // 项目状态
    int status = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_touzi_detail;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText("投资详情");
        // The ids are read here rather than in initViews, and loadData depends on them being set;
        // a missing key puts a null value into the request map.
        projectId = arguments.getString("project_id");
        investId = arguments.getString("touzi_id");
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.listview);

        // The info block is inflated without a parent and added as a list header, so it scrolls
        // together with the repayment rows.
        View header = getLayoutInflater().inflate(
                R.layout.touzi_detail_info_item, null);
        tvType = (TextView) header.findViewById(R.id.tv_type);
        tvName = (TextView) header.findViewById(R.id.tv_name);
        layoutProtocol = (LinearLayout) header
                .findViewById(R.id.layout_protocol);
        tvAmount = (TextView) header.findViewById(R.id.tv_amount);
        tvIncome = (TextView) header.findViewById(R.id.tv_income);
        tvIncomeLabel = (TextView) header.findViewById(R.id.tv_income_label);
        tvRate = (TextView) header.findViewById(R.id.tv_rate);
        tvPeriod = (TextView) header.findViewById(R.id.tv_period);
        tvPeriodLabel = (TextView) header.findViewById(R.id.tv_period_label);
        tvFirstAmount = (TextView) header.findViewById(R.id.tv_first_amount);
        tvRepayWay = (TextView) header.findViewById(R.id.tv_repay_way);
        tvStatus = (TextView) header.findViewById(R.id.tv_status);
        tvInvestTime = (TextView) header.findViewById(R.id.tv_invest_time);
        tvDueDate = (TextView) header.findViewById(R.id.tv_due_date);
        tvEndTime = (TextView) header.findViewById(R.id.tv_end_time);
        layoutCoupon = (LinearLayout) header.findViewById(R.id.layout_coupon);
        tvCoupon = (TextView) header.findViewById(R.id.tv_coupon);
        layoutExpected = (LinearLayout) header
                .findViewById(R.id.layout_expected);
        tvPrincipalInterest = (TextView) header
                .findViewById(R.id.tv_principal_interest);
        layoutReceivable = (LinearLayout) header
                .findViewById(R.id.layout_receivable);
        tvReceivable = (TextView) header.findViewById(R.id.tv_receivable);
        tvTip = (TextView) header.findViewById(R.id.tv_tip);
        tvLabelReceived = (TextView) header
                .findViewById(R.id.tv_label_received);
        tvLabelPrincipal = (TextView) header
                .findViewById(R.id.tv_label_principal);
        tvLabelInterest = (TextView) header.findViewById(R.id.tv_label_interest);

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(header);
        adapter = new DetailAdapter(this);
        adapter.setData(records);
        listView.setAdapter(adapter);
    }

    private void bindProjectInfo(ProjectInfo projectInfo) {
        // A null type or name becomes an empty string, and the name is also HTML-unescaped so
        // entities display as plain characters.
        tvType.setText(CommonUtil
                .nullToEmpty(projectInfo.getTypeDesc()));
        tvName.setText(StringEscapeUtils.unescapeHtml4(CommonUtil.nullToEmpty(projectInfo
                .getProjectName())));
        // raiseAmount, and later rate, are unboxed with doubleValue, so both must be present in
        // the response.
        tvAmount.setText(MoneyFormatter.format(projectInfo.getRaiseAmount()
                .doubleValue()));
        // istatus 1 selects the expected-return wording and keeps the expected and receivable
        // rows; any other value shows earned amounts and hides those rows and the tip.
        status = projectInfo.getIstatus();
        if (status == 1) { // 展示预期收益
            tvIncomeLabel.setText("预期收益(元)");
            tvIncome.setText(MoneyFormatter.format(projectInfo
                    .getProInterest()));
        } else {
            tvIncome.setText(MoneyFormatter.format(projectInfo
                    .getFtotalInterest()));
            tvIncomeLabel.setText("获得收益(元)");
        }
        if (status == 1) {
            // Each line reads as total = principal + interest, with each figure formatted
            // separately. Example: principal 1000 and interest 50 give a total of 1050 followed by
            // the two parts.
            String amount = MoneyFormatter.formatAmount(
                    (projectInfo.getFtotalPricipal() + projectInfo
                            .getFtotalInterest()));
            tvPrincipalInterest.setText(
                    amount
                            + "元=本金"
                            + MoneyFormatter.formatAmount(projectInfo
                            .getFtotalPricipal())
                            + "元+收益"
                            + MoneyFormatter.formatAmount(projectInfo
                            .getFtotalInterest()) + "元");
            amount = MoneyFormatter.formatAmount((projectInfo
                    .getWillftotalPricipal() + projectInfo.getWillInterest()));
            tvReceivable.setText(amount
                    + "元=本金"
                    + MoneyFormatter.formatAmount(projectInfo
                    .getWillftotalPricipal())
                    + "元+收益"
                    + MoneyFormatter.formatAmount(projectInfo
                    .getWillInterest()) + "元");
            tvLabelReceived.setText("应收款(元)");
            tvLabelPrincipal.setText("应收本金(元)");
            tvLabelInterest.setText("应收收益(元)");
        } else {
            layoutExpected.setVisibility(View.GONE);
            layoutReceivable.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            tvLabelReceived.setText("已收款(元)");
            tvLabelPrincipal.setText("已收本金(元)");
            tvLabelInterest.setText("已收收益(元)");
        }
        tvRate.setText(MoneyFormatter
                .formatRate(projectInfo.getRate().doubleValue()));
        tvPeriod.setText(CommonUtil
                .nullToEmpty(projectInfo.getPeroid()));
        // settingWay 3 means a period in months with its own repay text. Other values mean days: 1
        // and 2 map to repay texts, and any other value leaves the repay text as the layout set
        // it.
        if (projectInfo.getSettingWay() == 3) {
            tvPeriodLabel.setText("投资期限(月)");
            tvRepayWay.setText("等额本息");
        } else {
            tvPeriodLabel.setText("投资期限(天)");
            switch (projectInfo.getSettingWay()) {
                case 1:
                    tvRepayWay.setText("按月付息，到期还本");
                    break;
                case 2:
                    tvRepayWay.setText("到期还本付息");
                    break;
            }
        }
        tvFirstAmount.setText(MoneyFormatter.format(projectInfo
                .getFirstInvestAmount()) + "元");
        // Types 30, 50 and 60 show the repaying label with closeNum over totalTime, so 2 and 6
        // give (2/6). Type 70 shows the settled label, and other types leave the status text
        // unchanged.
        switch (projectInfo.getProjectType()) {
            case 30:
            case 50:
            case 60:
                tvStatus.setText("还款中" + "(" + projectInfo.getCloseNum() + "/"
                        + projectInfo.getTotalTime() + ")");
                break;
            case 70:
                tvStatus.setText("已结清");
                break;
        }
        tvInvestTime.setText(DateUtil.formatDateTime(projectInfo
                .getInvestTime()));
        tvDueDate.setText(DateUtil.formatDate(projectInfo.getDdate()));
        tvEndTime.setText(DateUtil
                .formatDate(projectInfo.getInvestEndTime()));
        // A zero coupon hides the coupon row; a nonzero amount fills it in.
        if (projectInfo.getCouponAmount() == 0) {
            layoutCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setText(MoneyFormatter.format(projectInfo
                    .getCouponAmount()) + "元");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadSuccess(String url, Object result) {
        super.onLoadSuccess(url, result);
        TouziDetailResVo resVo = (TouziDetailResVo) result;
        if (resVo.getCode() == 0) {
            bindProjectInfo(resVo.getProjectInfo());
            ArrayList<Record> list = resVo.getList();
            // Only ordinary records are counted, so the special pay types do not use up a number.
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                Record info = list.get(i);
                // Pay types 20, 40 and 50 get fixed text labels in place of a number. Example: pay
                // types 10, 20, 10 become ids 1, the 20 label, then 2.
                if (info.getPayType() == 20) {
                    info.setId("结本");
                } else if (info.getPayType() == 40) {
                    info.setId("提前");
                } else if (info.getPayType() == 50) {
                    info.setId("债转");
                } else {
                    index++;
                    info.setId(index + "");
                }
            }
            // The adapter receives the response list itself, with its ids already overwritten in
            // place.
            adapter.setData(list);
        } else {
            showToast(resVo.getMessage());
        }
    }

    @Override
    public void loadData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("projectId", projectId);
        params.put("investId", investId);
        requestData("https://app.invest.example/service/projectingDetail",
                userSession.getToken(), params, TouziDetailResVo.class);
    }

    @Override
    public void initListeners() {
        // The name and the protocol row both go to onClick, which tells them apart by identity.
        tvName.setOnClickListener(this);
        stateView.setRefreshListener(this);
        layoutProtocol.setOnClickListener(this);
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        super.onClick(v);
        // The agreement page gets a new Bundle holding the ids and token packed by
        // CommonUtil.buildCommonData under common_data, plus the endpoint under common_url.
        if (v == layoutProtocol) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("projectId", projectId);
            params.put("investId", investId);
            Bundle b = new Bundle();
            b.putString("common_data",
                    CommonUtil.buildCommonData(params, userSession.getToken()));
            b.putString("common_url",
                    "https://app.invest.example/service/investProtocol");
            openActivity(CashUrlActivity.class, b);
        } else if (v == tvName) {
            // Reuses the inherited extras bundle and adds the project id under the key id.
            extras.putString("id", projectId);
            openActivity(ProjectDetailsActivity.class, extras);
        }
    }

}
