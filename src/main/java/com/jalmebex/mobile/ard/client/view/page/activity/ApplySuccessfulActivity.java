/*
 * Shows a summary of an investment project built only from extras of the launching intent.
 * initData fills the text views, turns the settlement code into a label, and shows the cash and
 * reward rows only when their extras carry a value. onClick opens a cash coupon page, opens the
 * investment list, or returns to the main screen's invest tab.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.lib.util.TimeUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.HashMap;

public class ApplySuccessfulActivity extends TzbActivity {
    /**
     * Fields stay package-private because the binder in the same package assigns them directly.
     */
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_project_amount)
    TextView tvProjectAmount;
    @Bind(R.id.tv_profit_val)
    TextView tvProfitVal;
    @Bind(R.id.tv_project_start)
    TextView tvProjectStart;
    @Bind(R.id.tv_project_end)
    TextView tvProjectEnd;
    @Bind(R.id.tv_project_settlementType)
    TextView tvProjectSettlementType;
    @Bind(R.id.tv_project_cashVal)
    TextView tvProjectCashVal;
    @Bind(R.id.btn_exchange)
    LinearLayout btnExchange;
    @Bind(R.id.tv_other)
    TextView tvOther;
    @Bind(R.id.btn_recover)
    TextView btnRecover;
    @Bind(R.id.btn_invest)
    TextView btnInvest;
    @Bind(R.id.ll_cash)
    LinearLayout llCash;
    @Bind(R.id.ll_other)
    LinearLayout llother;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_successful;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        tvProjectName.setText(getIntent().getStringExtra("projectName") );
        tvProjectAmount.setText(getIntent().getStringExtra("amount")+" 元");
        tvProfitVal.setText(getIntent().getStringExtra("profit")+" 元" );
        tvProjectStart.setText(TimeUtil.getTime(getIntent().getLongExtra("startCalculateInterestDate",0), TimeUtil.DATE_FORMAT_DATE));
        tvProjectEnd.setText( TimeUtil.getTime( getIntent().getLongExtra("investEndDate",0),TimeUtil.DATE_FORMAT_DATE));
        //项目信息设置
        switch (getIntent().getIntExtra("settlementType",0)){
            // Codes 1 to 3 pick a fixed label; any other code, including a missing extra read as
            // 0, leaves the text as the layout set it.
            case 1:
                tvProjectSettlementType.setText("按月付息，到期还本");
                break;
            case 2:
                tvProjectSettlementType.setText("到期还本付息");
                break;
            case 3:
                tvProjectSettlementType.setText("等额本息");
                break;
        }
        // Only a positive value shows the row: 12.5 gives 已解锁12.5元, while 0, a negative or a
        // missing extra hides it.
        if (getIntent().getDoubleExtra("cashVal",0) > 0){
            llCash.setVisibility(View.VISIBLE);
            tvProjectCashVal.setText("已解锁"+getIntent().getDoubleExtra("cashVal",0)+"元");
        }else{
            llCash.setVisibility(View.GONE);
        }
        String rewardTips = getIntent().getStringExtra("rewardTips");
        // Null and empty both hide the reward row, so tvOther is only set when there is text.
        if(rewardTips==null || rewardTips.isEmpty()){
            llother.setVisibility(View.GONE);
        }else{
            llother.setVisibility(View.VISIBLE);
            tvOther.setText(rewardTips);
        }

    }

    //加密参数
    private HashMap<String,String> map =new HashMap<String,String>();
    /**
     * Computed once at construction from the empty map and the token at that moment; map is
     * declared first so it is already set here, and later token changes do not reach data.
     */
    String data= CommonUtils.encryptUrl(map, TzbApplication.token);
    @OnClick({R.id.btn_exchange, R.id.btn_recover,R.id.btn_invest})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_exchange://立即兑换
                // CashUrlActivity receives the encrypted data, a source flag of 1 and the page
                // address.
                Bundle bundle = new Bundle();
                bundle.putString("common_data", data);
                bundle.putInt("cash_url_from", 1);
                bundle.putString("common_url", "https://app.lender.example/service/h5_cashCoupon");
                openActivity(CashUrlActivity.class,bundle);
                break;
            case R.id.btn_recover://打开我的投资-当前投资列表
                openActivity(MyInvestActivity.class);
                // finish removes this screen, so going back from the investment list skips it.
                finish();
                break;
            case R.id.btn_invest: //继续投资
                // The broadcast carries MainActivity.INVEST_INDEX for any local receiver of this
                // action, and is sent before popToActivity gets MainActivity's class name.
                Intent intentTab = new Intent("com.tzb.mobile.tab.index");
                intentTab.putExtra("com.tzb.mobile.tab.index.value", MainActivity.INVEST_INDEX);
                LocalBroadcastManager.getInstance(ApplySuccessfulActivity.this).sendBroadcast(intentTab);
                TzbApplication maApplication=(TzbApplication)getApplication();
                maApplication.popToActivity(MainActivity.class.getName());
                break;
        }
    }
}
