/*
 * Shows the details of one investment. initData sets up the repayment list adapter, registers the
 * activity with the injected presenter and asks it for data by project id and investment id. The
 * presenter answers through the IInvestDetailView callbacks: setProjectInfo fills the summary and
 * detail fields, setPayBack fills the repayment plan list, and the others toggle the progress
 * indicator, show toasts or close the page. projectId and esaveViewUrl are shared between
 * setProjectInfo and the contract click handler, which opens CashUrlActivity with them.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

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
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class InvestDetailActivity extends TzbActivity implements IInvestDetailView {

    //标题
    @Bind(R.id.tv_title)
    TextView        tvTitle;
    //回退按钮
    @Bind(R.id.btn_back)
    RelativeLayout  btnBack;
    //文字按钮
    @Bind(R.id.btn_txt)
    RelativeLayout  btnTxt;
    //合同
    @Bind(R.id.tv_btn_txt)
    TextView        tvBtnTxt;
    //标的名称
    @Bind(R.id.tv_name_val)
    TextView        tvNameVal;
    //投资金额
    @Bind(R.id.tv_invest)
    TextView        tvInvest;
    @Bind(R.id.tv_invest_val)
    TextView        tvInvestVal;
    //预期年化收益率
    @Bind(R.id.tv_yield)
    TextView        tvYield;
    @Bind(R.id.tv_yield_val)
    TextView        tvYieldVal;
    //预期收益
    @Bind(R.id.tv_profit)
    TextView        tvProfit;
    @Bind(R.id.tv_profit_val)
    TextView        tvProfitVal;
    //投资期限
    @Bind(R.id.tv_term)
    TextView        tvTerm;
    @Bind(R.id.tv_term_val)
    TextView        tvTermVal;
    //投资详情
    @Bind(R.id.lay_invest)
    LinearLayout    layInvest;
    //起投金额（元）
    @Bind(R.id.tv_investfirst)
    TextView        tvInvestfirst;
    @Bind(R.id.tv_investfirst_val)
    TextView        tvInvestfirstVal;
    //付息方式
    @Bind(R.id.tv_mode_val)
    TextView        tvModeVal;
    @Bind(R.id.tv_mode)
    TextView        tvMode;
    //投资时间
    @Bind(R.id.tv_time_val)
    TextView        tvTimeVal;
    @Bind(R.id.tv_time)
    TextView        tvTime;
    //计息日期
    @Bind(R.id.tv_begin_val)
    TextView        tvBeginVal;
    @Bind(R.id.tv_begin)
    TextView        tvBegin;
    //回款日期
    @Bind(R.id.tv_end_val)
    TextView        tvEndVal;
    @Bind(R.id.tv_end)
    TextView        tvEnd;
    //优惠券
    @Bind(R.id.tv_coupon_val)
    TextView        tvCouponVal;
    @Bind(R.id.tv_coupon)
    TextView        tvCoupon;
    @Bind(R.id.lay_coupon)
    RelativeLayout  layCoupon;
    //已回款
    @Bind(R.id.tv_back_val)
    TextView        tvBackVal;
    @Bind(R.id.tv_back)
    TextView        tvBack;
    //待回款
    @Bind(R.id.tv_wait_val)
    TextView        tvWaitVal;
    @Bind(R.id.tv_wait)
    TextView        tvWait;
    //回款计划
    @Bind(R.id.tv_plantitle)
    TextView        tvPlantitle;
    //回款计划明细
    @Bind(R.id.tv_plantitle_doc)
    TextView        tvPlantitleDoc;
    //回款计划标题行
    @Bind(R.id.lay_listtitle)
    LinearLayout    layListtitle;
    //回款计划列表
    @Bind(R.id.lv)
    ScrollListView  lv;
    //滚动视图
    @Bind(R.id.scrollView)
    ScrollView      scrollView;

    /**
     * Filled by the component built in setupComponent; initData calls it at once, so injection has
     * to happen before initData.
     */
    @Inject
    InvestDetailPresenter   investDetailPresenter;
    /**
     * Created in initData and only refilled afterwards, so setPayBack depends on initData having
     * run.
     */
    private BackListAdapter mBackListAdapter;                   //回款计划列表适配器
    /**
     * Starts as the id passed in when the page opens, and setProjectInfo replaces it with the id
     * returned for the project.
     */
    private String          projectId;                          //标的ID
    /**
     * Contract page address from setProjectInfo; when it is null or empty the contract button is
     * hidden.
     */
    private String          esaveViewUrl;

    /**
     * Always two decimals and at least one integer digit, with the default half-even rounding, for
     * example 1234.5 gives 1234.50 and 0.5 gives 0.50.
     */
    private DecimalFormat investFormat = new DecimalFormat("##0.00");

    @Override
    public int getLayoutId() {
        return R.layout.activity_investdetail;
    }

    @Override
    public void setupComponent() {
        // Builds a child component of the user component, whose module holds this activity as the
        // view, and injects investDetailPresenter into this activity.
        mApplication.getUserComponent()
                .plus(new InvestDetailActivityModule(this))
                .inject(this);
    }

    @Override
    public void initData() {
        //设置标题
        tvTitle.setText(R.string.InvestDetailActivity);

        //新建适配器
        mBackListAdapter = new BackListAdapter(mContext, 1);
        //适配器适配列表
        lv.setAdapter(mBackListAdapter);

        // The view is registered before the data request, so the presenter's callbacks have a page
        // to update.
        investDetailPresenter.setiInvestDetailView(this);

        investDetailPresenter.setiInvestDetailView(this);

        //传递参数获取
        projectId = outputBundle.getString("projectId");
        // investId is only needed for the request, so it stays a local and is not kept.
        String investId = outputBundle.getString("investId");

        //获取投资详情数据
        investDetailPresenter.getInvestDetailData(projectId, investId);

        //设置按钮文字内容
        tvBtnTxt.setText("合同");

        //回退按钮点击
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //合同按钮
        tvBtnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads projectId and esaveViewUrl at click time, so it uses the values from
                // setProjectInfo once that has run.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("projectId", projectId);
                map.put("source", "30");
                // inputBundle carries the parameter map and the contract address to
                // CashUrlActivity.
                inputBundle.putSerializable("common_map", map);
                inputBundle.putString("common_url", esaveViewUrl);
                openActivity(CashUrlActivity.class, inputBundle);
            }
        });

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
        // Overwrites the id read from the page extras, so the contract click uses the project's
        // own id.
        projectId = project.getProjectId();
        tvNameVal.setText(project.getProjectName());
        tvInvestVal.setText(investFormat.format(project.getRaiseAmount()));
        tvProfit.setText("预期收益（元）");
        tvProfitVal.setText(investFormat.format(project.getProInterest()));

        esaveViewUrl = project.getEsaveViewUrl();
        // Shows the contract button only for a non-null, non-empty address.
        if (esaveViewUrl != null && !"".equals(esaveViewUrl)) {
            tvBtnTxt.setVisibility(View.VISIBLE);
        } else {
            tvBtnTxt.setVisibility(View.GONE);
        }

        DecimalFormat formater = new DecimalFormat();
        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
        // setRoundingMode is only called from API level 9 up; older platforms keep the default
        // half-even rounding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            formater.setRoundingMode(RoundingMode.FLOOR);
        }
        // The rate is a fraction, turned into a percentage by shifting two decimal places, for
        // example 0.12345 becomes 12.345, which floor formatting shows as 12.34%.
        tvYieldVal.setText(formater.format(BigDecimal.valueOf(project.getRate()).movePointRight(2)) + "%");
        // A setting way of "3" means a term in months with equal installments. Any other value
        // means a term in days, where "1" is monthly interest and "2" is principal and interest at
        // maturity. Any other value leaves tvModeVal as it was.
        if (project.getSettingWay().equals("3")) {
            tvTerm.setText("投资期限（月）");
            tvModeVal.setText("等额本息");
        } else {
            tvTerm.setText("投资期限（天）");
            if (project.getSettingWay().equals("1")) {
                tvModeVal.setText("按月付息，到期还本");
            } else if (project.getSettingWay().equals("2")) {
                tvModeVal.setText("到期还本付息");
            }
        }

        tvTermVal.setText(project.getPeroid());
        tvInvestfirstVal.setText(investFormat.format(project.getFirstInvestAmount()) + "元");
        // The coupon amount arrives as text; parseDouble throws NumberFormatException for null or
        // non-numeric input, which stops the rest of this method.
        double couponAmount = Double.parseDouble(project.getCouponAmount());
        // A zero or negative coupon hides the whole row, though the value text is still set, for
        // example "0" shows 0.00 in the hidden row.
        layCoupon.setVisibility(couponAmount > 0 ? View.VISIBLE : View.GONE);
        tvCouponVal.setText(investFormat.format(couponAmount));
        // The investment time uses TimeUtil's default pattern, while the start and end dates use
        // its date-only pattern.
        tvTimeVal.setText(TimeUtil.getTime(project.getInvestTime()));
        tvBeginVal.setText(TimeUtil.getTime(project.getDdate(), TimeUtil.DATE_FORMAT_DATE));
        tvEndVal.setText(TimeUtil.getTime(project.getInvestEndTime(), TimeUtil.DATE_FORMAT_DATE));

        //已回款文本显示格式
        String ftotalPricipal = DecimalFormatUtil.traNum((project.getFtotalPricipal() + project.getFtotalInterest()));
        tvBackVal.setText(ftotalPricipal + "元=" + "本金" + DecimalFormatUtil.traNum(project.getFtotalPricipal()) + "元+" + "收益" + DecimalFormatUtil.traNum(project.getFtotalInterest()) + "元");


        //待回款
        String willftotalPricipal = DecimalFormatUtil.traNum((project.getWillftotalPricipal() + project.getWillInterest()));
        tvWaitVal.setText(willftotalPricipal + "元=" + "本金" + DecimalFormatUtil.traNum(project.getWillftotalPricipal()) + "元+" + "收益" + DecimalFormatUtil.traNum(project.getWillInterest()) + "元");
    }

    @Override
    public void setPayBack(List<PayBackListBean> payBackList) {
        //回款计划列表加入数据
        mBackListAdapter.setPayBackListBeanList(payBackList);
        //刷新列表
        mBackListAdapter.notifyDataSetChanged();
    }
}
