/*
 * Lets the user enter an early-repayment percentage for one project period, shows a server quote
 * of principal, interest and compensation, and hands a confirmed rate to CashUrlActivity. initData
 * reads the project, period, settle type and minimum rate and cash from the launching Intent, sets
 * the rule text and hint, attaches listeners, then requests a first quote at rate 0. Every text
 * change re-quotes through checkAndSend. onRequestSuccess shows the amounts, stores their sum in
 * totalPay, and shows a recharge row when that sum exceeds the account balance. The Next button
 * checks the typed rate against minRate and 100 before opening the payment page.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;
import com.jalmebex.mobile.ard.vo.res.PrePayResVo;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PreRepayActivity extends TzbActivity implements TextWatcher{
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.textView11)
    TextView textView11;
    @Bind(R.id.edit_ratio)
    ClearableEditText editRatio;
    @Bind(R.id.btn_all)
    TextView btnAll;
    @Bind(R.id.lay_repay_ratio)
    LinearLayout layRepayRatio;
    @Bind(R.id.tv_repay_1)
    TextView tvRepay1;
    @Bind(R.id.lay_repay_1)
    LinearLayout layRepay1;
    @Bind(R.id.tv_repay_2)
    TextView tvRepay2;
    @Bind(R.id.lay_repay_2)
    LinearLayout layRepay2;
    @Bind(R.id.tv_repay_3)
    TextView tvRepay3;
    @Bind(R.id.lay_repay_3)
    LinearLayout layRepay3;
    @Bind(R.id.tv_repay_all)
    TextView tvRepayAll;
    @Bind(R.id.lay_repay_all)
    LinearLayout layRepayAll;
    @Bind(R.id.tv_balance_val)
    TextView tvBalanceVal;
    @Bind(R.id.lay_balance)
    LinearLayout layBalance;
    @Bind(R.id.tv_recharge_val)
    TextView tvRechargeVal;
    @Bind(R.id.lay_recharge)
    LinearLayout layRecharge;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_line1)
    TextView tvline1;

    private String projectId;//标id,
    /**
     * Sent to the server as isettleType; it is 0 when the Intent lacks the extra.
     */
    private int settingWay;
    /**
     * Period number taken from borrow_section, sent as closePeriod in quotes and as period on
     * confirm.
     */
    private int qc;
    /**
     * Held as a fraction while the typed rate is a percentage, hence the minRate*100 comparisons:
     * minRate 0.1 requires at least 10.
     */
    private double minRate;//最小还款比例
    private double minCash;//最小还款金额
    /**
     * Sum of compensation, principal and interest from the latest successful quote. It stays 0
     * until a quote arrives, and the Next check compares it with minCash.
     */
    double totalPay;


    @Override
    public int getLayoutId() {
        return R.layout.activity_prerepay;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        projectId = getIntent().getStringExtra("borrow_id");
        settingWay = getIntent().getIntExtra("settingWay", 0);
        qc = getIntent().getIntExtra("borrow_section", 0);
        minRate = getIntent().getDoubleExtra("min_rate",0);
        minCash = getIntent().getDoubleExtra("min_cash",0);

        tvName.setText(getIntent().getStringExtra("project_name"));
        StringBuilder sb = new StringBuilder();
        // minCash is concatenated as a raw double, e.g. 100.0, while minRate is shown as a
        // percentage with up to two decimals: 0.125 becomes 12.5.
        sb.append(String.format(getResources().getString(R.string.prepay_one),""+minCash+"",new DecimalFormat("###.##").format(minRate*100)));
        textView11.setText(sb);

        // Below 1 the hint shows a range, e.g. minRate 0.2 gives 20~100; at 1 or more the hint
        // shows only 100.
        if(minRate<1)
            editRatio.getEditText().setHint(new DecimalFormat("###.##").format(minRate*100)+"~100");
        else
            editRatio.getEditText().setHint("100");

        initListener();
        // Runs after the fields above are read, because the request sends projectId, qc and
        // settingWay.
        getDataFromNet();

    }

    private void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and input that fails to parse get the same rule-violation toast;
                // only text that parses as a number goes further.
                if(!CommonUtils.isNull(editRatio.getText().toString())){
                    double rate;
                    try {
                        rate = Double.parseDouble(editRatio.getText().toString());
                    } catch (NumberFormatException e) {
                        showShortToast("您输入的还款比例不满足提前还款规则");
                        return;
                    }
                    // Accepts minRate*100 <= rate <= 100 and also needs totalPay to reach minCash.
                    // For example, with minRate 0.1, input 5 fails, and input 50 passes if the
                    // last quote totals at least minCash.
                    if(rate>=minRate*100){
                        if(rate>100){
                            showShortToast("提前还款比例最多100%");
                        }else if(minCash > totalPay)
                            showShortToast("您输入的还款比例不满足提前还款规则");
                        else{
                            // The confirmed rate goes as a percentage string, e.g. 50.0, with
                            // projectId and period under common_map. FROM_REPAY tells
                            // CashUrlActivity which flow opened it.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("projectId", projectId);
                            map.put("period", "" + qc);
                            map.put("rate", "" + rate);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("common_map", map);
                            mBundle.putString("common_url", "https://app.repayhub.example/service/preRepay");
                            mBundle.putInt("cash_url_from", CashUrlActivity.FROM_REPAY);
                            openActivity(CashUrlActivity.class,mBundle);
                        }
                    }else  showShortToast("您输入的还款比例不满足提前还款规则");

                }else  showShortToast("您输入的还款比例不满足提前还款规则");

            }
        });

        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editRatio.setText("100");
            }
        });

        // The watcher is on the inner EditText, so each edit of the field calls checkAndSend.
        editRatio.getEditText().addTextChangedListener(this);
    }
    public void getDataFromNet(){
        HashMap<String,String> map = new HashMap<>();
        map.put("projectId",projectId);
        map.put("closePeriod", "" + qc);
        // The first quote uses rate 0, before the user has typed anything.
        map.put("rate", "0");
        map.put("isettleType", "" + settingWay);
        map.put("source","30");
        sendPostGsonRequest("https://app.repayhub.example/service/payBackBefore", mApplication.getToken(), map, PrePayResVo.class);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // The cast relies on every request made here expecting PrePayResVo, which both the first
        // quote and the per-edit quote do.
        PrePayResVo mResVo = (PrePayResVo)obj;
        // Code 0 marks success. Any other code only shows the server message and leaves the
        // previous amounts and totalPay in place.
        if(mResVo.getCode()==0){
            tvRepay1.setText("提前还本金（元）："+ DecimalFormatUtil.traNum(mResVo.getPrincipal()));
            tvRepay2.setText("提前还利息（元）："+DecimalFormatUtil.traNum(mResVo.getInterest()));
            tvRepay3.setText("补偿金（元）："+DecimalFormatUtil.traNum(mResVo.getFcompensationAmount()));
            tvBalanceVal.setText(DecimalFormatUtil.traNum(mResVo.getAccount()));
            totalPay = mResVo.getFcompensationAmount() + mResVo.getPrincipal() + mResVo.getInterest() ;
            tvRepayAll.setText(DecimalFormatUtil.traNum(totalPay));
            // Example: a total of 1200 against an account of 1000 shows a recharge of 200 and
            // relabels the button as recharge-and-repay. Otherwise the row and line are hidden and
            // the button reads as a plain confirm.
            if(totalPay>mResVo.getAccount()){
                layRecharge.setVisibility(View.VISIBLE);
                tvline1.setVisibility(View.VISIBLE);
                tvRechargeVal.setText(DecimalFormatUtil.traNum(totalPay-mResVo.getAccount()));
                btnNext.setText("充值并还款");
            }else{
                layRecharge.setVisibility(View.GONE);
                tvline1.setVisibility(View.GONE);
                btnNext.setText("确认还款");
            }



        }else {
          showShortToast(mResVo.getMessage());
        }
    }

    private void checkAndSend(){
        String cash = editRatio.getText().toString();
        // CommonUtils.isCash gates the parse, so text it rejects changes nothing on screen.
        if(CommonUtils.isCash(cash)){
            double rate = Double.parseDouble(cash.toString());
            // Below the minimum, the amounts are reset to 0.00 locally with no request, but
            // totalPay keeps the last quoted value.
            if(rate<minRate*100){
                tvRepay1.setText("提前还本金（元）：0.00");
                tvRepay2.setText("提前还利息（元）：0.00");
                tvRepay3.setText("补偿金（元）：0.00");
                tvRepayAll.setText("0.00");
                layRecharge.setVisibility(View.GONE);
                tvline1.setVisibility(View.GONE);
            }else if(rate>100){
                showShortToast("提前还款比例最多100%");
            }else{
                // Cancels any request tagged with the MD5 of the quote URL, so only the quote for
                // the newest input is pending.
                cancelRequest(EncryptUtil.MD5("https://app.repayhub.example/service/payBackBefore"));
                HashMap<String,String> map = new HashMap<>();
                map.put("projectId",projectId);
                map.put("closePeriod", "" + qc);
                map.put("rate", "" + rate);
                map.put("isettleType", "" + settingWay);
                map.put("source","30");
                sendPostGsonRequest("https://app.repayhub.example/service/payBackBefore", mApplication.getToken(), map, PrePayResVo.class);
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires after every edit, including clearing the field, and each call may start a network
     * request.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkAndSend();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
