/*
 * Shows what is due for one repayment period of a project and hands off to a payment page.
 * initData reads the project id and period from the intent extras, looks up the views, wires the
 * buttons, and posts a payBack request. onRequestSuccess stores the response in mResVo and fills
 * in the amount, principal, interest, balance and period. The next button does nothing until
 * mResVo is set; after that it sends the project id, period and amount to CashUrlActivity. When
 * the amount due is larger than the balance, a recharge row shows the difference.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;
import com.jalmebex.mobile.ard.vo.res.RepayResVo;

import java.util.HashMap;

public class RepayActivity extends TzbActivity {

    private ImageButton mBtn_back;
    private Button mBtn_next;
    private Bundle mBundle;
    private LinearLayout mLay_balance;
    private LinearLayout mLay_period;
    private LinearLayout mLay_recharge;
    private LinearLayout mLay_repay;
    private RepayResVo mResVo;
    private TextView mTv_balance_val;
    private TextView mTv_line;
    private TextView mTv_line1;
    private TextView mTv_line_;
    private TextView mTv_line__;
    private TextView mTv_line___;
    private TextView mTv_line____;
    private TextView mTv_name;
    private TextView mTv_period_val;
    private TextView mTv_recharge_val;
    private TextView mTv_repay_explain;
    private TextView mTv_repay_val;
    private TextView mTv_title;
    private String projectId;
    /**
     * Period number sent both to payBack, as section, and to the repay page, as period.
     */
    private int qc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        // The intent must carry extras, because mBundle is used here and in initVIew without a
        // null check.
        mBundle = this.getIntent().getExtras();
        // Falls back to an empty string when borrow_id is missing or CommonUtils.isNull treats it
        // as empty.
        projectId = CommonUtils.isNull(mBundle.getString("borrow_id")) ? "" : mBundle.getString("borrow_id");
        // qc is borrow_section plus one, so a borrow_section of 2 sends "3". A missing key reads
        // as 0 and gives 1.
        qc = mBundle.getInt("borrow_section") + 1;
        // initVIew must run first, because initListener sets listeners on the buttons it finds and
        // getDataFromNet's response writes into its text views.
        initVIew();
        initListener();
        getDataFromNet();
    }

    private void initListener() {
        //下一步按钮
        mBtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mResVo stays null until a payBack response arrives, and it is assigned on any
                // successful response whatever its code. isFastDoubleClick filters out repeated
                // taps so only one repay page is opened.
                if (mResVo != null && !ClickUtil.isFastDoubleClick()) {
                    HashMap<String, String> mMap = new HashMap<>();
                    mMap.put("projectId", projectId);
                    mMap.put("period", qc + "");
                    // Sends the raw value's string form, not the traNum display format used on
                    // screen.
                    mMap.put("payAmount", mResVo.getPayMoney()+"");
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("common_map", mMap);
                    mBundle.putString("common_url", "https://app.lender.example/service/repay");
                    // Tags the hand-off with FROM_REPAY under cash_url_from so CashUrlActivity can
                    // tell which screen opened it.
                    mBundle.putInt("cash_url_from", CashUrlActivity.FROM_REPAY);
                    openActivity(CashUrlActivity.class, mBundle);
                }
            }
        });
        mBtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initVIew() {
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mBtn_back = (ImageButton) findViewById(R.id.btn_back);
        mTv_line = (TextView) findViewById(R.id.tv_line);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_line_ = (TextView) findViewById(R.id.tv_line_);
        mLay_period = (LinearLayout) findViewById(R.id.lay_period);
        mTv_period_val = (TextView) findViewById(R.id.tv_period_val);
        mTv_line__ = (TextView) findViewById(R.id.tv_line__);
        mLay_repay = (LinearLayout) findViewById(R.id.lay_repay);
        mTv_repay_val = (TextView) findViewById(R.id.tv_repay_val);
        mTv_repay_explain = (TextView) findViewById(R.id.tv_repay_explain);
        mTv_line___ = (TextView) findViewById(R.id.tv_line___);
        mLay_balance = (LinearLayout) findViewById(R.id.lay_balance);
        mTv_balance_val = (TextView) findViewById(R.id.tv_balance_val);
        mTv_line____ = (TextView) findViewById(R.id.tv_line____);
        mLay_recharge = (LinearLayout) findViewById(R.id.lay_recharge);
        mTv_recharge_val = (TextView) findViewById(R.id.tv_recharge_val);
        mTv_line1 = (TextView) findViewById(R.id.tv_line1);
        mBtn_next = (Button) findViewById(R.id.btn_next);

        mTv_name.setText(mBundle.getString("project_name"));
    }

    public void getDataFromNet(){
        HashMap<String, String> mapStrStr = new HashMap<>();
        mapStrStr.put("section", qc +"");
        mapStrStr.put("projectId", projectId);
        // Sends the stored login token with the request; the parsed RepayResVo comes back in
        // onRequestSuccess.
        sendPostGsonRequest("https://app.lender.example/service/payBack", mApplication.getToken(), mapStrStr, RepayResVo.class);
    }

    @Override
    public void onRequestSuccess(String tag, Object what) {
        super.onRequestSuccess(tag, what);
        // The tag is not checked, because payBack is the only request this activity sends.
        mResVo = (RepayResVo) what;
        if (mResVo.getCode() == 0) {
            mTv_repay_val.setText(DecimalFormatUtil.traNum(mResVo.getPayMoney()));
            mTv_repay_explain.setText("（包含本金" + DecimalFormatUtil.traNum(mResVo.getCorpus()) + "元    利息" + DecimalFormatUtil.traNum(mResVo.getInterest()) + "元）");
            mTv_balance_val.setText(DecimalFormatUtil.traNum(mResVo.getAccount()));
            mTv_period_val.setText("第" + mResVo.getCount() + "期");
            // sub is the shortfall. For example, payMoney 1000 with account 600 gives 400, so the
            // recharge row shows 400 and the button reads 充值并还款. With account 1200 the result is
            // -200, and a result of exactly 0 also takes the else branch.
            double sub = mResVo.getPayMoney() - mResVo.getAccount();
            if(sub>0){
                mLay_recharge.setVisibility(View.VISIBLE);
                mTv_line1.setVisibility(View.VISIBLE);
                mTv_recharge_val.setText(DecimalFormatUtil.traNum(sub));
                mBtn_next.setText("充值并还款");
            }else {
                mLay_recharge.setVisibility(View.GONE);
                // The divider is made invisible rather than gone, so it keeps its space while the
                // recharge row collapses.
                mTv_line1.setVisibility(View.INVISIBLE);
                mBtn_next.setText("确认还款");
            }
        }
    }
}
