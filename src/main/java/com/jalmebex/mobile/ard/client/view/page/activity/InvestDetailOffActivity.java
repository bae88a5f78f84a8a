/*
 * Shows the details of one investment. initData reads projectId and investId from outputBundle and
 * asks the injected presenter for that investment. Results come back through the IInvestDetailView
 * callbacks: setProjectInfo fills the text views, and setPayBack feeds the repayment plan into the
 * list adapter. The presenter must already be injected by setupComponent before initData uses it.
 * The projectId and esaveViewUrl fields carry loaded data over to the contract button's click
 * handler.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectInfoBean;
import com.jalmebex.mobile.ard.client.presenter.InvestDetailPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IInvestDetailView;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.BackListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;
import com.jalmebex.mobile.ard.lib.util.TimeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class InvestDetailOffActivity extends TzbActivity implements IInvestDetailView {
    @Inject
    InvestDetailPresenter investDetailPresenter; // 标的详情Presenter
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_btn_txt)
    TextView tvBtnTxt;
    @Bind(R.id.btn_txt)
    RelativeLayout btnTxt;
    @Bind(R.id.tv_name_val)
    TextView tvNameVal;
    @Bind(R.id.tv_invest)
    TextView tvInvest;
    @Bind(R.id.tv_invest_val)
    TextView tvInvestVal;
    @Bind(R.id.tv_yield)
    TextView tvYield;
    @Bind(R.id.tv_yield_val)
    TextView tvYieldVal;
    @Bind(R.id.tv_profit)
    TextView tvProfit;
    @Bind(R.id.tv_profit_val)
    TextView tvProfitVal;
    @Bind(R.id.tv_term)
    TextView tvTerm;
    @Bind(R.id.tv_term_val)
    TextView tvTermVal;
    @Bind(R.id.lay_invest)
    LinearLayout layInvest;
    @Bind(R.id.tv_investfirst)
    TextView tvInvestfirst;
    @Bind(R.id.tv_investfirst_val)
    TextView tvInvestfirstVal;
    @Bind(R.id.tv_coupon_val)
    TextView tvCouponVal;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.lay_coupon)
    RelativeLayout layCoupon;
    @Bind(R.id.tv_mode_val)
    TextView tvModeVal;
    @Bind(R.id.tv_mode)
    TextView tvMode;
    @Bind(R.id.tv_time_val)
    TextView tvTimeVal;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_begin_val)
    TextView tvBeginVal;
    @Bind(R.id.tv_begin)
    TextView tvBegin;
    @Bind(R.id.tv_end_val)
    TextView tvEndVal;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.tv_plantitle)
    TextView tvPlantitle;
    @Bind(R.id.tv_plantitle_doc)
    TextView tvPlantitleDoc;
    @Bind(R.id.lay_listtitle)
    LinearLayout layListtitle;
    @Bind(R.id.lv)
    ScrollListView lv;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * The adapter is created in initData. setPayBack only swaps its data, so setPayBack must not
     * run before initData.
     */
    private BackListAdapter mBackListAdapter; // 还款计划适配器

    /**
     * "##0.00" always prints two decimals and at least one integer digit. For example, 3 prints as
     * "3.00" and 0.5 prints as "0.50".
     */
    private DecimalFormat investFormat = new DecimalFormat("##0.00");

    private String projectId;
    /**
     * This stays null until setProjectInfo runs. A contract click before that passes a null URL to
     * the next page.
     */
    private String esaveViewUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_investdetailoff;
    }

    @Override
    public void setupComponent() {
        // This builds a subcomponent from the user component with a module that holds this
        // activity, then injects the @Inject presenter field.
        mApplication.getUserComponent().plus(new InvestDetailActivityModule(this)).inject(this);
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.InvestDetailActivity);
        tvBtnTxt.setText("合同");


        // The adapter is attached to the list before any data is requested, so setPayBack always
        // finds an adapter to update.
        mBackListAdapter = new BackListAdapter(mContext, 1);
        lv.setAdapter(mBackListAdapter);
        // projectId is kept in a field because the contract click needs it later. investId is only
        // needed for this one request, so it stays local.
        projectId = outputBundle.getString("projectId");
        String investId = outputBundle.getString("investId");

        // The view is registered with the presenter before the request is issued.
        investDetailPresenter.setiInvestDetailView(this);
        // 获取标的详情数据
        investDetailPresenter.getInvestDetailData(projectId,investId);
    }

    @Override
    @OnClick({R.id.btn_back,  R.id.tv_btn_txt})
    public void onClick(View view) {
        // The map is built on every click, but only the contract case fills it and uses it.
        HashMap<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_btn_txt:
                map.put("projectId", projectId);
                // The contract page receives projectId with source "30" as common_map, and the
                // saved esaveViewUrl as common_url, through the shared inputBundle.
                map.put("source", "30");

                inputBundle.putSerializable("common_map", map);
                inputBundle.putSerializable("common_map", map);
                inputBundle.putString("common_url", esaveViewUrl);
                openActivity(CashUrlActivity.class, inputBundle);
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
        closeProgress();
    }

    @Override
    public void setProjectInfo(ProjectInfoBean project) {
        tvNameVal.setText(project.getProjectName());
        tvInvestVal.setText(investFormat.format(project.getRaiseAmount()));
        tvProfit.setText("获得收益（元）");
        tvProfitVal.setText(investFormat.format(project.getFtotalInterest()));
        // This second format exists only for the yield. It allows at most two fraction digits and
        // sets no minimum, unlike investFormat.
        DecimalFormat formater = new DecimalFormat();
        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
        esaveViewUrl=project.getEsaveViewUrl();
        // The contract button is hidden when the project carries no URL (null or empty). Otherwise
        // it is shown.
        if (null==esaveViewUrl || esaveViewUrl.equals("")){
            tvBtnTxt.setVisibility(View.GONE);
        }else {
            tvBtnTxt.setVisibility(View.VISIBLE);
        }
        // setRoundingMode is only available from API level 9. On older devices the format keeps
        // its default rounding.
        if (Build.VERSION.SDK_INT >= 9) {
            formater.setRoundingMode(RoundingMode.FLOOR);
        }
        // A rate of 0.12345 times 100 is 12.345, floored to "12.34%". A rate of 0.08 gives
        // "8%", because there is no minimum number of fraction digits.
        tvYieldVal.setText(formater.format(new BigDecimal(String.valueOf(project.getRate())).movePointRight(2)) + "%");

        // getSettingWay must not be null here. "3" uses a term in months; any other value uses
        // days. Only "1" and "2" set a mode text, so any other value leaves tvModeVal as it was.
        if (project.getSettingWay().equals("3")){
            tvTerm.setText("投资期限（月）");
            tvModeVal.setText("等额本息");
        }else {
            tvTerm.setText("投资期限（天）");
            if (project.getSettingWay().equals("1")){
                tvModeVal.setText("按月付息，到期还本");
            }else if ( project.getSettingWay().equals("2")){
                tvModeVal.setText("到期还本付息");
            }
        }
        tvTermVal.setText(project.getPeroid());
        tvInvestfirstVal.setText(investFormat.format(project.getFirstInvestAmount()) + "元");
        // getCouponAmount must parse as a number. A null or non-numeric string throws here, and
        // the rows below it are not filled.
        double couponAmount = Double.parseDouble(project.getCouponAmount());
        // The coupon row shows only for a positive amount. For example, "5.5" shows "5.50", while
        // "0" hides the row.
        layCoupon.setVisibility(couponAmount > 0 ? View.VISIBLE : View.GONE);
        tvCouponVal.setText(investFormat.format(couponAmount));
        tvTimeVal.setText(TimeUtil.getTime(project.getInvestTime()));
        tvBeginVal.setText(TimeUtil.getTime(project.getDdate(), TimeUtil.DATE_FORMAT_DATE));
        tvEndVal.setText(TimeUtil.getTime(project.getInvestEndTime(), TimeUtil.DATE_FORMAT_DATE));
    }

    @Override
    public void setPayBack(List<PayBackListBean> payBackList) {
        // The new list replaces the adapter's data, and notifyDataSetChanged redraws the rows.
        mBackListAdapter.setPayBackListBeanList(payBackList);
        mBackListAdapter.notifyDataSetChanged();
    }
}
